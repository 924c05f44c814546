/*
 * Shows one order and lets the user pay for it. The order arrives as a Parcelable extra and goes
 * to the presenter through handleExtras, and the presenter then drives the screen through the View
 * methods implemented here. A pay click asks the presenter for a payment, and openPaymentScreen
 * then opens a web view for a result. Coming back from that web view finishes this screen with
 * RESULT_OK for the OrdersFragment that opened it. Status colours are picked here from the raw
 * status string.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.melvonix.android.framework.ui.web.WebViewActivity
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.data.models.OrderItem
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.shopping.orders.OrdersFragment

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_order_detail.*

class OrderDetailActivity : BaseMvpActivity(), OrderDetailContracts.View {

  // Injected in onCreate. initPresenter must have given the presenter its order before
  // onAttachView runs, because the presenter reads that order there.
  @Inject lateinit var mPresenter: OrderDetailContracts.Presenter<OrderDetailContracts.View>
  val mAdapter = OrderItemsAdapter()

  // 503 is the request code that openPaymentScreen uses. Any return from that web view is passed
  // on whatever its resultCode is, and the presenter answers by closing this screen with
  // RESULT_OK.
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 503) {
      mPresenter.onReturnFromPayment()
    }
  }

  // Injection comes first so mPresenter is set before the pay click is registered and before
  // onAttachView. If activityComponent is null, injection is skipped and the later use of the
  // lateinit presenter throws.
  override fun onCreate(savedInstanceState: Bundle?) {
    val activityComponent = activityComponent
    activityComponent?.inject(this)

    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_order_detail)

    setupLayout()
    mPresenter.onAttachView(this)
  }

  override fun getPresenter(): BasePresenter<*> {
    return mPresenter
  }

  override fun handleExtras(extras: Bundle) {
    // Throws if the extra is missing or is not an Order.
    val order = extras.get(EXTRA_ORDER) as Order
    mPresenter.initPresenter(order)
  }

  override fun openPaymentScreen(title: String, invoiceUrl: String) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.putExtra("WebViewActivity.title", title)
    intent.putExtra("WebViewActivity.url", invoiceUrl)
    startActivityForResult(intent, 503)
  }

  override fun showShippingDetails(address: Address, trackingNumber: String, shippingType: String) {
    llShippingDetailContainer.visibility = View.VISIBLE

    tvAddressName.text = address.name
    tvAddressPhoneNumber.text = address.phoneNumber
    tvAddressEmail.text = address.email
    tvAddressAddress.text = address.address
    tvAddressDistrict.text = address.district
    tvAddressPostCode.text = address.postCode
    tvTrackingNumber.text = trackingNumber
    tvShippingType.text = shippingType
  }

  override fun hideShippingDetails() {
    llShippingDetailContainer.visibility = View.GONE
  }

  override fun showOrderItems(orderItems: ArrayList<OrderItem>) {
    mAdapter.refreshOrderItems(orderItems)
  }

  override fun showPayButton(show: Boolean) {
    btnPayNow.visibility = if (show) View.VISIBLE else View.GONE
  }

  // statusLabel is the text shown, and status is the raw value used only to choose colours.
  override fun showOrderStatus(statusLabel: String, status: String) {
    tvOrderStatus.text = statusLabel
    tvOrderStatus.setTextColor(getStatusLabelColor(status))
    llOrderStatusContainer.setBackgroundColor(getStatusContainerColor(status))
  }

  // No popup appears: the activity sets RESULT_OK and finishes, so the fragment that started it
  // with 504 receives that result.
  override fun showPaymentSuccessPopup() {
    setResult(Activity.RESULT_OK)
    finish()
  }

  private fun setupLayout() {
    setupToolbar()

    btnPayNow.setOnClickListener {
      mPresenter.onConfirmBuyClick()
    }

    setupOrderItemsRecyclerView()
  }

  private fun setupOrderItemsRecyclerView() {
    rvShoppingList.isNestedScrollingEnabled = false
    rvShoppingList.adapter = mAdapter
    val layoutManager = LinearLayoutManager(this)
    rvShoppingList.layoutManager = layoutManager
  }

  private fun setupToolbar() {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)

    ivBackButton.setOnClickListener {
      onBackPressed()
    }
  }

  // The three pending states give green, SHIPPED and CONFIRMED give the primary colour, and
  // CANCELLED gives red. Any other string also falls back to green.
  private fun getStatusLabelColor(status: String): Int {
    val statusLabelColor: Int = when(status) {
      OrderStatus.PENDING.status,
      OrderStatus.PENDING_PAYMENT.status,
      OrderStatus.PENDING_SHIPMENT.status -> ContextCompat.getColor(this, R.color.colorGreen)
      OrderStatus.SHIPPED.status,
      OrderStatus.CONFIRMED.status -> ContextCompat.getColor(this, R.color.colorPrimary)
      OrderStatus.CANCELLED.status -> ContextCompat.getColor(this, R.color.colorRed)
      else -> ContextCompat.getColor(this, R.color.colorGreen)
    }
    return statusLabelColor
  }

  // Uses the same grouping as getStatusLabelColor with the lighter shades, so CANCELLED shows red
  // text on colorRedLight.
  private fun getStatusContainerColor(status: String): Int {
    val statusContainerColor: Int = when(status) {
      OrderStatus.PENDING.status,
      OrderStatus.PENDING_PAYMENT.status,
      OrderStatus.PENDING_SHIPMENT.status -> ContextCompat.getColor(this, R.color.colorGreenLight)
      OrderStatus.SHIPPED.status,
      OrderStatus.CONFIRMED.status -> ContextCompat.getColor(this, R.color.colorPrimaryLight)
      OrderStatus.CANCELLED.status -> ContextCompat.getColor(this, R.color.colorRedLight)
      else -> ContextCompat.getColor(this, R.color.colorGreenLight)
    }
    return statusContainerColor
  }

  companion object {
    private const val EXTRA_ORDER = "EXTRA_ORDER"

    /**
     * The fragment starts the activity, so the 504 result goes to that fragment. The Parcelable
     * cast picks that putExtra overload and throws if Order does not implement it.
     */
    fun startActivity(fragment: OrdersFragment, context: Context, order: Order) {
      val intent = Intent(context, OrderDetailActivity::class.java)
      intent.putExtra(EXTRA_ORDER, order as Parcelable)
      fragment.startActivityForResult(intent, 504)
    }
  }

}
