/*
 * Sets out what the order detail screen and its presenter owe each other. The presenter receives
 * the order through initPresenter and reacts to the pay click and to the return from payment. It
 * sends its display changes back through the View methods.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail

import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.data.models.OrderItem
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

import java.util.ArrayList

interface OrderDetailContracts {
  interface View : BaseView {
    fun showShippingDetails(address: Address, trackingNumber: String, shippingType: String)
    fun hideShippingDetails()
    fun showOrderItems(orderItems: ArrayList<OrderItem>)
    fun showOrderStatus(statusLabel: String, status: String)
    fun showPayButton(show: Boolean)
    fun openPaymentScreen(title: String, invoiceUrl: String)
    fun showPaymentSuccessPopup()
  }
  interface Presenter<V : View> : BasePresenter<V> {
    fun initPresenter(order: Order)
    fun onConfirmBuyClick()
    fun onReturnFromPayment()
  }
}
