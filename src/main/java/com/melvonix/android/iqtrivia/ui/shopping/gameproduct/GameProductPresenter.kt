/*
 * Holds the CartItem for the game product screen and turns it into display values and navigation.
 * mCartItem is lateinit, so initPresenter must run before onAttachView or either click. Items
 * whose fulfilledExternally is neither null nor "0" open a web page instead of the cart or
 * checkout. Otherwise, buying first adds one unit to the server cart and opens checkout only if
 * that succeeds.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproduct

import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.UpdateCartRequest
import com.melvonix.android.iqtrivia.data.network.BaseUrlService
import com.melvonix.android.iqtrivia.extensions.getCurrencyStringInRupiah
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView

import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class GameProductPresenter @Inject constructor(dataManager: IDataManager): BaseMvpPresenter<GameProductContracts.View>(dataManager), GameProductContracts.Presenter<GameProductContracts.View> {
    private lateinit var mCartItem: CartItem

    override fun initPresenter(cartItem: CartItem) {
        mCartItem = cartItem
    }

    override fun onAddToCartClick() {
        if (mCartItem.fulfilledExternally != null && mCartItem.fulfilledExternally != "0") {
            view.openProductWebview(mCartItem.fulfilledExternally ?: "", mCartItem.title)
            return
        }
        view.openAddItemToCartScreen(arrayListOf(mCartItem))
    }

    override fun onAttachView(view: GameProductContracts.View) {
        super.onAttachView(view)
        // Each image name becomes BASE_PRODUCT_IMAGE_URL/productUuid/name; when images is null, no
        // pager is set up.
        val images = mCartItem.images?.map { BaseUrlService.BASE_PRODUCT_IMAGE_URL + "/" + mCartItem.productUuid + "/" + it }
        images?.let {
            view.showProductImages(ArrayList(images))
        }

        view.showProductInfo(
                mCartItem.title,
                mCartItem.type ?: "",
                mCartItem.originalPrice?.getCurrencyStringInRupiah(),
                mCartItem.price.getCurrencyStringInRupiah(),
                mCartItem.description ?: ""
        )
    }

    override fun onBuyClick() {
        if (mCartItem.fulfilledExternally != null && mCartItem.fulfilledExternally != "0") {
            view.openProductWebview(mCartItem.fulfilledExternally ?: "", mCartItem.title)
            return
        }
        view.showProgress()
        // Posts a quantity of 1 for productGameUuid; the progress indicator is hidden on both
        // outcomes, and errors go to handleApiError.
        addToSubscription(shoppingRepository.updateCart(UpdateCartRequest(mCartItem.productGameUuid, 1)).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { response ->
                    view.hideProgress()
                    if (response.success)
                        view.openBuyItemScreen()
                    else
                        view.showError(R.string.message_error_unknown, ErrorView.ERROR_TOAST)
                },
                { error ->
                    view.hideProgress()
                    handleApiError(error, ErrorView.ERROR_TOAST)
                }
        ))
    }
}
