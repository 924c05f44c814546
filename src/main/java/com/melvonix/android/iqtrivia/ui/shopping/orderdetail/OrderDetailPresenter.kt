/*
 * Holds one order and decides what the detail screen shows. initPresenter stores the order, plus
 * any shipping address shoppingRepository already has. onAttachView draws items, shipping details,
 * pay button and status, and fetches addresses first when none was cached. A pay click creates a
 * payment and hands its invoice URL to the view. Results are observed on the main thread and
 * registered through addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.shopping.orderdetail

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.CreatePaymentRequest
import com.melvonix.android.iqtrivia.data.models.Order
import com.melvonix.android.iqtrivia.data.models.OrderStatus
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class OrderDetailPresenter @Inject constructor(dataManager: IDataManager)
    : BaseMvpPresenter<OrderDetailContracts.View>(dataManager),
    OrderDetailContracts.Presenter<OrderDetailContracts.View> {

  /**
   * Set only by initPresenter, which must run before onAttachView or a pay click, or reading it
   * throws.
   */
  private lateinit var mOrder: Order
  private var mAddress: Address? = null

  override fun initPresenter(order: Order) {
    mOrder = order
    if (shoppingRepository.shippingAddress != null) {
      mAddress = shoppingRepository.shippingAddress
    }
  }

  override fun onAttachView(view: OrderDetailContracts.View) {
    super.onAttachView(view)

    view.showOrderItems(mOrder.orderItems)

    if (mAddress == null) {
      view.showProgress()
      // The response is not read: after the fetch the address is read again from
      // shoppingRepository.shippingAddress, so if that is still null the section stays hidden.
      addToSubscription(shoppingRepository.addresses.observeOn(AndroidSchedulers.mainThread())
          .subscribe({ response ->
            view.hideProgress()
            mAddress = shoppingRepository.shippingAddress
            updateShippingAddressView()
          }) { throwable ->
            view.hideProgress()
            handleApiError(throwable, ErrorView.ERROR_TOAST)
          }
      )
    }

    // Runs at once, before any fetch ends, so with no cached address the section is hidden first
    // and filled in later.
    updateShippingAddressView()

    // Paying is offered only for PENDING_PAYMENT or PENDING. For example, a CANCELLED order gets
    // no button.
    view.showPayButton(mOrder.status == OrderStatus.PENDING_PAYMENT.status
        || mOrder.status == OrderStatus.PENDING.status)
    // Throws if the order has no status.
    view.showOrderStatus(mOrder.getStatusLabel(appContext), mOrder.status!!)
  }

  override fun onConfirmBuyClick() {
    view.showProgress()
    addToSubscription(shoppingRepository.createPayment(CreatePaymentRequest(mOrder.orderId)).observeOn(AndroidSchedulers.mainThread())
        .subscribe({ response ->
          view.hideProgress()
          if (response.success) {
            // On success both the title, which is formatted with the payment's order id, and the
            // invoice URL read payment with !!, so a null payment throws.
            view.openPaymentScreen(String.format(appContext.getString(R.string.text_invoice_order_title),
                response.payment!!.orderId), response.payment!!.invoiceUrl)
          } else {
            // A failed response with no message shows the fixed fallback text in a dialog.
            view.showError(response.message ?: "Error payment", ErrorView.ERROR_DIALOG)
          }
        }) { throwable ->
          view.hideProgress()
          handleApiError(throwable, ErrorView.ERROR_DIALOG)
        }
    )
  }

  override fun onReturnFromPayment() {
    view.showPaymentSuccessPopup()
  }

  private fun updateShippingAddressView() {
    if (mAddress != null) {
      // A missing tracking number or shipping type is shown as "-".
      view.showShippingDetails(mAddress!!, mOrder.trackingNumber ?: "-", mOrder.shippingType ?: "-")
    } else {
      view.hideShippingDetails()
    }
  }

}
