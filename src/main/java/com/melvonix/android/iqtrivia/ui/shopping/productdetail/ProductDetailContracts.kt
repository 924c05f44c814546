/*
 * Contract for the product detail screen. The presenter is given a CartItem, and the view displays
 * its text and image URLs. priceLabel is nullable so the view can hide the original price.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail

import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface ProductDetailContracts {
    interface View : BaseView {
        fun showProductInfo(title: String, type: String,
                            priceLabel: String?, discountPrice: String,
                            description: String)
        fun showProductImages(images: ArrayList<String>)
    }

    interface Presenter<in V : View> : BasePresenter<V> {
        fun initPresenter(cartItem: CartItem)
    }
}
