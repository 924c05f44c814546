/*
 * Defines the two-way contract for the cart screen. The View side holds rendering and navigation
 * commands that the presenter issues. The Presenter side holds user events and results coming back
 * from other screens, each identified by a list position or a product UUID.
 */
package com.melvonix.android.iqtrivia.ui.shopping.addcartitem

import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.ProductAdditionalInfo
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface AddCartItemContracts {
    /**
     * Implemented by AddCartItemFragment. Calling openAddExtraProductDetails or openCheckoutScreen
     * starts another screen, and that screen's result returns to the presenter through
     * onProductExtraDetailAdded or onCheckoutClick.
     */
    interface View : BaseView {
        fun openAddExtraProductDetails(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>)
        fun openCheckoutScreen(cartItems: ArrayList<CartItem>, fromLiveGame: Boolean)
        fun setButtonText(buttonText: String)
        fun showCartItemDetails(cartItem: CartItem)
        fun showCartItems(cartItems: ArrayList<CartItem>)
        fun showCartItemsError(errorMessage: String)
        fun showDeleteCartItemWarning(position: Int)
        fun showEmptyCartItems()
        fun showNotValidQuantityPopup()
        fun showTotalPrice(totalPrice: String)
    }

    /**
     * The presenter can be bound to any View implementation. initPresenter receives the launch
     * Action and the cart items, which may be null. The position arguments are the adapter
     * positions that the view reports.
     */
    interface Presenter<V : AddCartItemContracts.View> : BasePresenter<V> {
        fun initPresenter(action: AddCartItemFragment.Action, cartItems: ArrayList<CartItem>?)
        fun onAddAdditionalInfoClick(position: Int)
        fun onBuyOrAddToCartClick()
        fun onCartItemClick(position: Int)
        fun onCheckoutClick()
        fun onConfirmDeleteCartItemConfirm(position: Int)
        fun onDecreaseItemClick(position: Int)
        fun onIncreaseItemClick(position: Int)
        fun onProductExtraDetailAdded(productUuid: UUID, productAdditionalInfos: ArrayList<ProductAdditionalInfo>)
        fun onRefreshFragment()
    }

}
