/*
 * Holds the CartItem given to it and, when a view attaches, maps that item into display values.
 * Image file names become full URLs, prices become currency strings, and missing type or
 * description become empty strings. Nothing is shown if no item was set before onAttachView.
 */
package com.melvonix.android.iqtrivia.ui.shopping.productdetail

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.network.BaseUrlService
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import javax.inject.Inject

class ProductDetailPresenter @Inject constructor(dataManager: IDataManager) :
        BaseMvpPresenter<ProductDetailContracts.View>(dataManager),
        ProductDetailContracts.Presenter<ProductDetailContracts.View> {

    private var mCartItem: CartItem? = null

    override fun initPresenter(cartItem: CartItem) {
        mCartItem = cartItem
    }

    override fun onAttachView(view: ProductDetailContracts.View) {
        super.onAttachView(view)

        if (mCartItem != null) {
            mCartItem?.let { cartItem ->
                cartItem.images?.map { BaseUrlService.BASE_PRODUCT_IMAGE_URL + "/" + cartItem.productUuid + "/" + it }?.let {
                    view.showProductImages(ArrayList(it))
                }

                view.showProductInfo(
                        title = cartItem.title,
                        type = cartItem.type ?: "",
                        priceLabel = cartItem.originalPrice?.getCurrencyStringInRupiah(),
                        discountPrice = cartItem.price.getCurrencyStringInRupiah(),
                        description = cartItem.description ?: ""
                )
            }
        }
    }
}
