/*
 * Drives the checkout screen: it keeps the cart items and a shipping address, shows the order list
 * and totals when the view attaches, and loads addresses from the shopping repository when none is
 * cached. Confirming a purchase sends a checkout request, turns an unsuccessful result into an
 * error, then creates a payment for the returned order and opens its invoice URL. initPresenter
 * has to run before the view attaches, because onAttachView reads the lateinit cart list.
 * updateShippingAddressView keeps the pay button enabled only while an address is set.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.CheckoutRequest
import com.melvonix.android.iqtrivia.data.models.CreatePaymentRequest
import com.melvonix.android.iqtrivia.data.models.ProductsRequest
import com.melvonix.android.iqtrivia.data.network.RetrofitException
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class CheckoutPresenter @Inject constructor(dataManager: IDataManager) :
        BaseMvpPresenter<CheckoutContracts.View>(dataManager),
        CheckoutContracts.Presenter<CheckoutContracts.View> {

    private lateinit var mCartItems: ArrayList<CartItem>
    private var mAddress: Address? = null
    private var mFromLiveGame: Boolean = false
    /**
     * Computed in onAttachView and sent with the checkout request, so it stays zero until a view
     * has attached.
     */
    private var amountPaidFromBalance: Int = 0

    override fun initPresenter(cartItems: ArrayList<CartItem>, fromLiveGame: Boolean) {
        mCartItems = cartItems
        mFromLiveGame = fromLiveGame

        // When the repository has no cached address, mAddress stays null and onAttachView fetches
        // the address list instead.
        if (shoppingRepository.shippingAddress != null) {
            mAddress = shoppingRepository.shippingAddress
        }
    }

    override fun onAddAddressClick() {
        view.openAddAddressScreen()
    }

    override fun onAddressUpdated() {
        mAddress = shoppingRepository.shippingAddress
        updateShippingAddressView()
    }

    override fun onAttachView(view: CheckoutContracts.View) {
        super.onAttachView(view)
        view.showOrderItems(mCartItems)

        var totalPrice = 0.0f
        for (cartItem in mCartItems) {
            totalPrice += cartItem.totalPrice
        }

        // up to 20% of the total can be paid from the balance
        val allowedAmount = totalPrice * 0.2
        // A null balance counts as zero, so nothing is then paid from the balance.
        val balance = userManager.getBalance() ?: 0.0
        // The smaller of the 20% cap and the balance wins, truncated to whole units: for a total
        // of 100000 the cap is 20000.0, so a balance of 15000 pays 15000 and a balance of 50000
        // pays 20000.
        amountPaidFromBalance = if (allowedAmount > balance) balance.toInt() else allowedAmount.toInt()

        view.showTotalPrice(totalPrice.toDouble().getCurrencyStringInRupiah(),
                amountPaidFromBalance.toDouble().getCurrencyStringInRupiah())

        // The fetch runs only when no address was cached at init or updated since.
        if (mAddress == null) {
            // retrieve shipping address
            view.showProgress()
            addToSubscription(shoppingRepository.addresses.observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        view.hideProgress()
                        // The response itself is unused; the address is read back from the
                        // repository after the list loads, and may still be null.
                        mAddress = shoppingRepository.shippingAddress
                        updateShippingAddressView()
                    }, { throwable ->
                        view.hideProgress()
                        handleApiError(throwable, ErrorView.ERROR_TOAST)
                    }))
        }

        // This also runs immediately, so while addresses load the view shows the add-address
        // button and a disabled pay button.
        updateShippingAddressView()
    }

    override fun onConfirmBuyClick() {
        view.showProgress()
        // Each cart item becomes a product uuid and quantity pair for the request.
        val items = ArrayList(mCartItems.map { ProductsRequest(it.productGameUuid, it.quantity) })

        addToSubscription(shoppingRepository.checkoutProducts(
                CheckoutRequest(
                        mFromLiveGame,
                        mAddress!!.uuid.toString(),
                        amountPaidFromBalance,
                        items
                )
        ).map { result ->
            if (result.success)
                // A result with success false is rethrown as an HTTP-kind RetrofitException
                // carrying its message, so createPayment is skipped and the error callback shows
                // it as a dialog.
                result
            else
                throw RetrofitException(result.message, null, null, RetrofitException.Kind.HTTP, Exception(result.message), null)
        }.flatMap {
            // The payment is created for the order id that the successful checkout returned.
            shoppingRepository.createPayment(CreatePaymentRequest(it.orderId!!))
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
            view.hideProgress()
            if (response.success) {
                // The invoice title is the string resource formatted with the payment's order id.
                view.openPaymentScreen(appContext.getString(R.string.text_invoice_order_title)
                        .format(response.payment!!.orderId), response.payment!!.invoiceUrl)
            } else {
                // Falls back to a fixed message when the server sends none.
                view.showError(response.message ?: "Error checkout", ErrorView.ERROR_DIALOG)
            }

        }, { throwable ->
            view.hideProgress()
            handleApiError(throwable, ErrorView.ERROR_DIALOG)
        }))

    }

    override fun onEditAddressClick() {
        // Needs an address to be set; there is no null check here.
        view.openEditAddressScreen(mAddress!!)
    }

    override fun onPayPartiallyInfoClick() {
        view.showPayWithBalanceInfoPopup()
    }

    override fun onReturnFromPayment() {
        view.showCheckoutDonePopup()
    }

    /**
     * Switches between the shipping details and the add-address button, and enables payment only
     * when an address exists.
     */
    private fun updateShippingAddressView() {
        if (mAddress != null) {
            view.showShippingDetails(mAddress!!)
            view.showAddAddressButton(false)
            view.enablePayButton(true)
        } else {
            view.hideShippingDetails()
            view.showAddAddressButton(true)
            view.enablePayButton(false)
        }
    }
}
