/*
 * Defines the two sides of the checkout screen. The View renders the shipping address, the order
 * items, the totals and the pay button state, and it opens the address and payment screens. The
 * Presenter receives the cart, the user's taps and the returns from those screens, and it drives
 * the View.
 */
package com.melvonix.android.iqtrivia.ui.shopping.checkout

import com.melvonix.android.iqtrivia.data.models.Address
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface CheckoutContracts {

    interface View : BaseView {
        fun showShippingDetails(address: Address)

        fun hideShippingDetails()

        fun showAddAddressButton(show: Boolean)

        fun openAddAddressScreen()

        fun openEditAddressScreen(address: Address)

        fun showOrderItems(cartItems: ArrayList<CartItem>)

        fun showTotalPrice(totalPrice: String, amountToBePaidFromBalance: String)

        fun showPayWithBalanceInfoPopup()

        fun enablePayButton(enable: Boolean)

        fun openPaymentScreen(title: String, invoiceUrl: String)

        fun showCheckoutDonePopup()
    }

    /**
     * The bound on V means any implementation can call every rendering method above on the view
     * attached to it, with no casting.
     */
    interface Presenter<V : View> : BasePresenter<V> {
        fun initPresenter(cartItems: ArrayList<CartItem>, fromLiveGame: Boolean)

        fun onAddAddressClick() // AddAddress button.

        fun onEditAddressClick() // EditAddress button for address detail.

        fun onAddressUpdated()

        fun onPayPartiallyInfoClick() // PayPartiallyInfo button

        fun onConfirmBuyClick()

        fun onReturnFromPayment()
    }
}
