/*
 * Exercises the checkout page that the cart's Buy opens, and the address form it launches. The
 * shared checkout helper signs in, loads the profile, seeds the cart and returns the started
 * checkout activity. Results from the invoice and address screens are fed back by hand with
 * receiveResult, since Robolectric does not run the started activities on its own.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.app.Activity
import android.widget.EditText
import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.shopping.addeditaddress.AddEditAddressActivity
import kotlinx.android.synthetic.main.activity_add_edit_address.*
import kotlinx.android.synthetic.main.fragment_checkout.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Check out and pay, the shipping address. */
class CheckoutJobTest : ShopTest() {

    @Test
    fun payNowRecordsAnUnpaidOrderAndOpensItsInvoice() {
        val checkout = checkout("alice@example.com", "password1", MUG, 2)
        // Pay Now is checked only once it is enabled. Two mugs come to Rp80.000,00, and
        // Rp16.000,00 is the part the order later records as paid from balance.
        assertTrue(idleUntil { checkout.btnPayNow.isEnabled })
        assertTrue(texts(checkout).containsAll(listOf("Alice", "1 Example Street", "Rp80.000,00", "Rp16.000,00")))
        checkout.btnPayNow.performClick()
        val invoice = nextStarted(checkout)
        assertEquals(WebViewActivity::class.java.name, invoice.component!!.className)
        val order = rows("orders").single()
        assertEquals("pending-payment", order["status"].asString)
        assertEquals(16000.0, order["paid_from_balance"].asDouble, 0.0)
        // The invoice page is a WebViewActivity whose url extra must be the invoice URL the server
        // stored for the single payment.
        assertEquals(rows("payments").single()["invoiceUrl"].asString, invoice.getStringExtra("WebViewActivity.url"))
        assertEquals("PENDING", rows("payments").single()["status"].asString)
        // Even a cancelled invoice finishes the checkout screen.
        shadowOf(checkout).receiveResult(invoice, Activity.RESULT_CANCELED, null)
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun withoutAddressPayStaysOffUntilOneIsAdded() {
        val checkout = checkout("bob@example.com", "password2", MUG, 1)
        // Waits for the add-address button; for this user Pay stays disabled until an address
        // exists.
        idleUntil { checkout.btnAddAddress.isShown }
        assertFalse(checkout.btnPayNow.isEnabled)
        checkout.btnAddAddress.performClick()
        val request = nextStarted(checkout)
        val form = start(AddEditAddressActivity::class.java, request)
        val fields = listOf(form.etName, form.etPhoneNumber, form.etEmail, form.etAddress, form.etDistrict, form.etPostCode)
        // Every field gets text first, so each one can then be blanked on its own; a single space
        // counts as empty and must disable Save.
        fields.forEach { it.setText("x") }
        fields.forEach { field: EditText ->
            field.setText(" ")
            assertFalse(form.btnSave.isEnabled)
            // After the loop all six fields hold Bob, so Save is enabled.
            field.setText("Bob")
        }
        assertTrue(form.btnSave.isEnabled)
        form.btnSave.performClick()
        assertTrue(idleUntil { form.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        assertEquals("Bob", rows("addresses").last()["name"].asString)
        // The result carries no data, yet checkout must then enable Pay and show the new name.
        shadowOf(checkout).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(checkout.btnPayNow.isEnabled)
        assertTrue("Bob" in texts(checkout))
    }

    @Test
    fun editChangesTheStoredAddress() {
        val checkout = checkout("alice@example.com", "password1", MUG, 1)
        assertTrue(idleUntil { checkout.btnPayNow.isEnabled })
        checkout.btnEditAddress.performClick()
        val form = start(AddEditAddressActivity::class.java, nextStarted(checkout))
        // The edit form opens already filled with the stored address.
        assertEquals("1 Example Street", form.etAddress.text.toString())
        form.etAddress.setText("2 Other Street")
        form.btnSave.performClick()
        assertTrue(idleUntil { form.isFinishing })
        assertEquals("2 Other Street", rows("addresses").first()["address"].asString)
    }

    @Test
    fun payPartlyInfoExplainsTheBalancePart() {
        val checkout = checkout("alice@example.com", "password1", MUG, 1)
        checkout.btnPayPartiallyInfo.performClick()
        assertTrue(checkout.getString(R.string.dialog_pay_with_balance_message) in dialogText())
    }
}
