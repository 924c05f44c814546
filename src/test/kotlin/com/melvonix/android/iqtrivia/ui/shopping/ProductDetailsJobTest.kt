/*
 * Follows a product that asks extra questions, the T-shirt, from the cart row and from a video's
 * products sheet. The long test answers its question in AddProductDetailsActivity and passes the
 * form's result back to the add-to-cart sheet. It then adds the item to the cart, buys it, and
 * checks that the answer reaches the order stored on the server.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import kotlinx.android.synthetic.main.fragment_checkout.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** A cart item's product page, the extra details a product asks for. */
class ProductDetailsJobTest : ShopTest() {

    private fun cartWithShirt(): FragmentHolderActivity {
        signIn()
        addToCart(TSHIRT, 1)
        val main = shopping()
        // Waits until the cart has loaded and laid out its first row before the page is returned.
        row(main.rvPendingCartItems, 0)
        return main
    }

    @Test
    fun cartRowOpensTheProductPage() {
        val main = cartWithShirt()
        row(main.rvPendingCartItems, 0).performClick()
        val page = start(FragmentHolderActivity::class.java, nextStarted(main))
        assertTrue(texts(page).containsAll(listOf("Quiz T-shirt", "The show's T-shirt.", main.getString(R.string.title_product_detail))))
    }

    @Test
    fun sizeAnsweredOnAddToCartIsKeptInTheCartAndTheOrder() {
        val player = productPage("aaaaaaaa-aaaa-4aaa-8aaa-000000000002", "Quiz T-shirt", "The show's T-shirt.")
        player.findViewById<View>(R.id.llAddToCart).performClick()
        val sheet = start(FragmentHolderActivity::class.java, nextStarted(player))
        row(sheet.rvPendingCartItems, 0).findViewById<Button>(R.id.btnAddEditProductExtraDetails).performClick()
        val request = nextStarted(sheet)
        val form = start(AddProductDetailsActivity::class.java, request)
        // The first question's answer field, left blank for the first Save.
        val answer = row(form.findViewById<RecyclerView>(R.id.rvProductQuestions), 0).findViewById<EditText>(R.id.etProductQuestionAnswer)
        form.findViewById<Button>(R.id.btnSave).performClick()
        // A blank answer brings up the incomplete-details dialog and keeps the form open.
        assertTrue(sheet.getString(R.string.dialog_incomplete_product_details_message) in dialogText())
        assertFalse(form.isFinishing)
        answer.setText("XXL")
        form.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(idleUntil { form.isFinishing })
        // The form's own result intent is handed to the sheet, which is how the answer travels
        // back.
        shadowOf(sheet).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        sheet.btnBuyOrAddToCart.performClick()
        assertTrue(idleUntil { sheet.isFinishing })

        val cart = shopping()
        val button = row(cart.rvPendingCartItems, 0).findViewById<Button>(R.id.btnAddEditProductExtraDetails)
        // In the cart the details button now reads as edit, showing that the answer was stored
        // with the cart item.
        assertEquals(cart.getString(R.string.text_edit_product_detail), button.text.toString())
        cart.btnBuyOrAddToCart.performClick()
        val checkout = start(FragmentHolderActivity::class.java, nextStarted(cart))
        assertTrue(idleUntil { checkout.btnPayNow.isEnabled })
        checkout.btnPayNow.performClick()
        assertTrue(idleUntil { rows("orders").isNotEmpty() })
        // The answer is read as the first answer of the first item in the single stored order.
        assertEquals("XXL", rows("orders").single()["items"].asJsonArray[0].asJsonObject["answers"].asJsonArray[0].asString)
    }
}
