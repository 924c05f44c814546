package com.melvonix.android.iqtrivia.ui.shopping

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.google.gson.JsonObject
import com.melvonix.android.iqtrivia.AppTest
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.vod.vodplayer.VodPlayerActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import io.reactivex.Observable
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.UUID

/** The shop jobs' helpers: the app's own shopping repository, the screen's texts, the stand-in's rows. */
abstract class ShopTest : AppTest() {

    val shop get() = app.component.shoppingRepository

    fun <T> await(call: Observable<T>): T {
        var result: T? = null
        call.subscribe({ result = it }, { throw AssertionError(it) })
        check(idleUntil { result != null }) { "no reply" }
        return result!!
    }

    fun addToCart(gameProduct: String, quantity: Int) = await(shop.updateCart(UpdateCartRequest(UUID.fromString(gameProduct), quantity)))

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Row [position] of [list] once it has one, laid out as a screen would. */
    fun row(list: RecyclerView, position: Int): View {
        idleUntil {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position) != null
        }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    fun dialogText(): List<String> = texts(ShadowAlertDialog.getLatestAlertDialog().window!!.decorView)

    /** Rows of a table of the in-process stand-in server (test code only). */
    @Suppress("UNCHECKED_CAST")
    fun rows(table: String): List<JsonObject> {
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        return store.javaClass.getDeclaredMethod("table", String::class.java).apply { isAccessible = true }
            .invoke(store, table) as List<JsonObject>
    }

    /** The shopping area with the intent FragmentHolderActivity.openShopping builds (a video's or live game's cart icon). */
    fun shopping(): FragmentHolderActivity = start(FragmentHolderActivity::class.java, Intent(app, FragmentHolderActivity::class.java)
        .putExtra(FragmentHolderActivity.EXTRA_FRAGMENT, FragmentHolderActivity.Fragment.SHOPPING.name))

    /** Signs in and opens the page of the single product in [video]'s products sheet. */
    fun productPage(video: String, title: String, description: String): VodPlayerActivity {
        signIn()
        await(app.component.vodRepository.getVodVideos(true))
        val player = start(VodPlayerActivity::class.java, Intent(app, VodPlayerActivity::class.java).putExtra("EXTRA_VOD_VIDEO_ID", UUID.fromString(video)))
        player.findViewById<View>(R.id.ivProducts).performClick()
        val list = player.findViewById<RecyclerView>(R.id.rvGameProducts)
        assertTrue(idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.adapter?.itemCount == 1 })
        assertTrue(texts(row(list, 0)).toString(), title in texts(row(list, 0)))
        row(list, 0).performClick()
        assertTrue(idleUntil { description in texts(player) })
        return player
    }

    /** Signs in, puts [quantity] of [gameProduct] in the cart and opens checkout the way the Cart tab's Buy does. */
    fun checkout(email: String, password: String, gameProduct: String, quantity: Int): FragmentHolderActivity {
        signIn(email, password)
        await(app.component.userRepository.getUserProfile(true)) // the main screen's refresh stores the balance
        addToCart(gameProduct, quantity)
        val main = shopping()
        row(main.rvPendingCartItems, 0)
        main.btnBuyOrAddToCart.performClick()
        return start(FragmentHolderActivity::class.java, nextStarted(main))
    }

    companion object {
        const val TSHIRT = "99999999-9999-4999-8999-000000000001"
        const val MUG = "99999999-9999-4999-8999-000000000002"
    }
}
