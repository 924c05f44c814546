/*
 * Checks the shopping area's cart page against the server's carts table. Each test signs in, seeds
 * the server cart through the app's repository, opens the shopping area and then drives a cart
 * row's plus, minus or Buy button. Server state is read back through quantity, and rows are
 * reached through row, which waits until the row exists.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.app.AlertDialog
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The cart page's list against the server's cart. */
class CartJobTest : ShopTest() {

    /**
     * Writes every line to the server cart before shopping() opens the page, so the page's first
     * load already sees them; with no lines the cart stays empty.
     */
    private fun cartTab(vararg lines: Pair<String, Int>): FragmentHolderActivity {
        signIn()
        lines.forEach { addToCart(it.first, it.second) }
        return shopping()
    }

    /**
     * Quantity stored on the server for one product, or null when the carts table has no row for
     * it.
     */
    private fun quantity(gameProduct: String) =
        rows("carts").firstOrNull { it["game_product_uuid"].asString == gameProduct }?.get("quantity")?.asInt

    @Test
    fun plusUpdatesTheServerCartAndBuyOpensCheckout() {
        val main = cartTab(MUG to 2)
        row(main.rvPendingCartItems, 0).findViewById<Button>(R.id.btnPlus).performClick()
        // Advances the main looper's clock by 600 ms, so work the tap posted with a delay of up to
        // that long runs before the server is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(idleUntil { quantity(MUG) == 3 })
        assertEquals("3", row(main.rvPendingCartItems, 0).findViewById<TextView>(R.id.tvItemCount).text.toString())
        // Three mugs at Rp40.000,00 each, the price the order tests see for one mug, give
        // Rp120.000,00.
        assertTrue(texts(main).toString(), "Rp120.000,00" in texts(main))
        main.btnBuyOrAddToCart.performClick()
        val next = nextStarted(main)
        assertEquals(FragmentHolderActivity.Fragment.CHECKOUT.name, next.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
    }

    @Test
    fun minusAtOneAsksAndRemovesTheItem() {
        val main = cartTab(MUG to 1)
        row(main.rvPendingCartItems, 0).findViewById<Button>(R.id.btnMinus).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(main.getString(R.string.dialog_delete_cart_item_message) in dialogText())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog deletes the server row, and the list is then left with no rows.
        assertTrue(idleUntil { quantity(MUG) == null })
        assertEquals(0, main.rvPendingCartItems.adapter!!.itemCount)
    }

    @Test
    fun buyWithUnansweredSizeIsRefused() {
        val main = cartTab(TSHIRT to 1)
        row(main.rvPendingCartItems, 0)
        main.btnBuyOrAddToCart.performClick()
        val message = main.getString(R.string.text_product_extra_details_required_message)
        // The ?.let turns "no dialog yet" into false, so the wait keeps polling instead of
        // failing.
        assertTrue(idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.let { message in dialogText() } == true })
    }

    @Test
    fun emptyCartShowsTheEmptyText() {
        val main = cartTab()
        val empty = main.getString(R.string.text_cart_items_empty)
        assertTrue(idleUntil { empty in texts(main) })
    }
}
