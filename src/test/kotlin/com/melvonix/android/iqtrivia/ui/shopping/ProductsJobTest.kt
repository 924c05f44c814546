package com.melvonix.android.iqtrivia.ui.shopping

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.UUID

/** J22: a video's products sheet, a product's page and Buy. */
class ProductsJobTest : ShopTest() {

    /** Signs in and opens the mug's page from the first video's products sheet. */
    private fun mugPage(): VodPlayerActivity {
        signIn()
        val video = UUID.fromString("aaaaaaaa-aaaa-4aaa-8aaa-000000000001")
        await(app.component.vodRepository.getVodVideos(true))
        val player = start(VodPlayerActivity::class.java, Intent(app, VodPlayerActivity::class.java).putExtra("EXTRA_VOD_VIDEO_ID", video))
        player.findViewById<android.view.View>(R.id.ivProducts).performClick()
        val list = player.findViewById<RecyclerView>(R.id.rvGameProducts)
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter?.itemCount == 1 })
        assertTrue(texts(row(list, 0)).toString(), "Quiz mug" in texts(row(list, 0)))
        row(list, 0).performClick()
        assertTrue(idleUntil { "A mug for the quiz break." in texts(player) })
        return player
    }

    @Test
    fun videoProductBuyPutsItInTheCartAndOpensIt() {
        val player = mugPage()
        player.findViewById<Button>(R.id.btnBuy).performClick()
        val next = nextStarted(player)
        assertEquals(FragmentHolderActivity.Fragment.ADD_ITEM_BUY.name, next.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
        assertEquals(1, rows("carts").single()["quantity"].asInt)
    }

    @Test
    fun addToCartSavesTheChosenQuantity() {
        val player = mugPage()
        player.findViewById<android.view.View>(R.id.llAddToCart).performClick()
        val cart = start(FragmentHolderActivity::class.java, nextStarted(player))
        assertEquals(cart.getString(R.string.text_add_to_cart), cart.btnBuyOrAddToCart.text.toString())
        row(cart.rvPendingCartItems, 0).findViewById<Button>(R.id.btnMinus).performClick()
        assertTrue(cart.getString(R.string.dialog_message_not_valid_quantity) in dialogText())
        row(cart.rvPendingCartItems, 0).findViewById<Button>(R.id.btnPlus).performClick()
        assertTrue(rows("carts").isEmpty())
        cart.btnBuyOrAddToCart.performClick()
        assertTrue(idleUntil { cart.isFinishing })
        assertEquals(2, rows("carts").single()["quantity"].asInt)
    }
}
