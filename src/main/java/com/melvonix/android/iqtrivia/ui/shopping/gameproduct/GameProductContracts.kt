/*
 * Defines the MVP contract for the game product screen: the presenter gets a CartItem via
 * initPresenter, handles add-to-cart and buy taps, and tells the view what to show or which screen
 * to open.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproduct

import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface GameProductContracts {
    interface View: BaseView {
        fun openAddItemToCartScreen(cartItems: ArrayList<CartItem>)
        fun openBuyItemScreen()
        fun openProductWebview(productUrl: String, title: String)
        fun showProductImages(images: ArrayList<String>)
        /**
         * priceLabel is nullable so the view can hide the struck-through original price, while
         * discountPrice is always displayed.
         */
        fun showProductInfo(
                title: String,
                type: String,
                priceLabel: String?,
                discountPrice: String,
                description: String
        )
    }

    interface Presenter<V: View>: BasePresenter<V> {
        fun initPresenter(cartItem: CartItem)
        fun onAddToCartClick()
        fun onBuyClick()
    }
}
