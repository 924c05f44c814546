/*
 * Covers the order list and an order's detail. The orders helper places one order through the
 * shopping repository before any screen opens, can overwrite its status in the server's orders
 * table, and then switches the shopping area to Orders. The detail screen's result is passed back
 * to the list with receiveResult, after which the list shows the current status.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import android.app.Activity
import android.view.View
import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.CheckoutRequest
import com.melvonix.android.iqtrivia.data.models.ProductsRequest
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.orderdetail.OrderDetailActivity
import kotlinx.android.synthetic.main.activity_order_detail.*
import kotlinx.android.synthetic.main.fragment_orders.*
import kotlinx.android.synthetic.main.fragment_shopping.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** My orders, an order's detail and paying a pending order. */
class OrdersJobTest : ShopTest() {

    /** Signs Alice in with one ordered mug (unpaid) and opens the order list from the shopping area. */
    private fun orders(status: String? = null): FragmentHolderActivity {
        signIn()
        // The order is placed directly through the repository, so the list's first load already
        // has one order for one mug.
        await(shop.checkoutProducts(CheckoutRequest(false, "bbbbbbbb-bbbb-4bbb-8bbb-000000000001", 0,
            arrayListOf(ProductsRequest(UUID.fromString(MUG), 1)))))
        status?.let { setStatus(it) }
        val main = shopping()
        main.btnOrders.performClick()
        return main
    }

    /**
     * Replaces the status property of the only order row; single() throws unless there is exactly
     * one order.
     */
    private fun setStatus(status: String) = rows("orders").single().addProperty("status", status)

    @Test
    fun payingAPendingOrderOpensItsInvoiceAndTheListReloads() {
        val main = orders()
        val pending = main.getString(R.string.text_order_status_pending_payment)
        // A new order starts as pending payment, priced Rp40.000,00 for the one mug.
        assertTrue(texts(row(main.rvOrders, 0)).containsAll(listOf(pending, "Rp40.000,00")))
        row(main.rvOrders, 0).performClick()
        val request = nextStarted(main)
        val detail = start(OrderDetailActivity::class.java, request)
        assertTrue(idleUntil { "Alice" in texts(detail) })
        // Pay Now is visible for this pending order; the shipped test expects it GONE.
        assertEquals(View.VISIBLE, detail.btnPayNow.visibility)
        detail.btnPayNow.performClick()
        val invoice = nextStarted(detail)
        assertEquals(WebViewActivity::class.java.name, invoice.component!!.className)
        assertEquals(rows("payments").single()["invoiceUrl"].asString, invoice.getStringExtra("WebViewActivity.url"))
        setStatus("pending-shipment") // the test, not the app or the stand-in, takes the payment
        shadowOf(detail).receiveResult(invoice, Activity.RESULT_OK, null)
        assertTrue(detail.isFinishing)
        // Returning RESULT_OK from the detail to the list makes the list show the status set
        // above.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        val paid = main.getString(R.string.text_order_status_pending_shipment)
        assertTrue(idleUntil { paid in texts(row(main.rvOrders, 0)) })
    }

    @Test
    fun shippedOrderOffersNoPayment() {
        val main = orders("shipped")
        val shipped = main.getString(R.string.text_order_status_shipped)
        assertTrue(idleUntil { shipped in texts(row(main.rvOrders, 0)) })
        row(main.rvOrders, 0).performClick()
        val detail = start(OrderDetailActivity::class.java, nextStarted(main))
        assertEquals(View.GONE, detail.btnPayNow.visibility)
        assertTrue(shipped in texts(detail))
    }
}
