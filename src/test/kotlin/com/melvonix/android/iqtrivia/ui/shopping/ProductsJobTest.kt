/*
 * Opens the mug's page from a video's products sheet and checks the two ways to buy. Buy writes
 * the cart at once and opens the buy sheet. Add to cart keeps the chosen quantity on the sheet
 * until it is confirmed.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.widget.Button
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A video's products sheet, a product's page and Buy. */
class ProductsJobTest : ShopTest() {

    private fun mugPage() = productPage("aaaaaaaa-aaaa-4aaa-8aaa-000000000001", "Quiz mug", "A mug for the quiz break.")

    @Test
    fun videoProductBuyPutsItInTheCartAndOpensIt() {
        val player = mugPage()
        player.findViewById<Button>(R.id.btnBuy).performClick()
        val next = nextStarted(player)
        assertEquals(FragmentHolderActivity.Fragment.ADD_ITEM_BUY.name, next.getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
        // The server cart already holds one mug when the sheet opens.
        assertEquals(1, rows("carts").single()["quantity"].asInt)
    }

    @Test
    fun addToCartSavesTheChosenQuantity() {
        val player = mugPage()
        val addToCart = player.findViewById<android.view.View>(R.id.llAddToCart)
        assertEquals(listOf(player.getString(R.string.text_add_to_cart)), texts(addToCart))
        addToCart.performClick()
        val cart = start(FragmentHolderActivity::class.java, nextStarted(player))
        assertEquals(cart.getString(R.string.text_add_to_cart), cart.btnBuyOrAddToCart.text.toString())
        row(cart.rvPendingCartItems, 0).findViewById<Button>(R.id.btnMinus).performClick()
        // The sheet starts at quantity 1, and pressing minus there is refused with a dialog.
        assertTrue(cart.getString(R.string.dialog_message_not_valid_quantity) in dialogText())
        row(cart.rvPendingCartItems, 0).findViewById<Button>(R.id.btnPlus).performClick()
        // Plus raises the quantity to 2 on the sheet only; the server cart is still empty.
        assertTrue(rows("carts").isEmpty())
        cart.btnBuyOrAddToCart.performClick()
        assertTrue(idleUntil { cart.isFinishing })
        assertEquals(2, rows("carts").single()["quantity"].asInt)
    }
}
