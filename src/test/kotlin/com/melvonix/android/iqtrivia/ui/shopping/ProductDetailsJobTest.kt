package com.melvonix.android.iqtrivia.ui.shopping

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.addproductdetails.AddProductDetailsActivity
import kotlinx.android.synthetic.main.fragment_add_cart_item.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** J25 a cart item's product page, J26 the extra details a product asks for. */
class ProductDetailsJobTest : ShopTest() {

    private fun cartWithShirt(): FragmentHolderActivity {
        signIn()
        addToCart(TSHIRT, 1)
        val main = shopping()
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
    fun answeredSizeIsStoredAndLetsTheCartBuy() {
        val main = cartWithShirt()
        row(main.rvPendingCartItems, 0).findViewById<Button>(R.id.btnAddEditProductExtraDetails).performClick()
        val request = nextStarted(main)
        val form = start(AddProductDetailsActivity::class.java, request)
        val answer = row(form.findViewById<RecyclerView>(R.id.rvProductQuestions), 0).findViewById<EditText>(R.id.etProductQuestionAnswer)
        form.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(main.getString(R.string.dialog_incomplete_product_details_message) in dialogText())
        assertFalse(form.isFinishing)
        answer.setText("L")
        form.findViewById<Button>(R.id.btnSave).performClick()
        assertTrue(idleUntil { form.isFinishing })
        assertEquals("L", rows("carts").single()["answers"].asJsonArray[0].asString)
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, shadowOf(form).resultIntent)
        main.btnBuyOrAddToCart.performClick()
        assertEquals(FragmentHolderActivity.Fragment.CHECKOUT.name, nextStarted(main).getStringExtra(FragmentHolderActivity.EXTRA_FRAGMENT))
    }
}
