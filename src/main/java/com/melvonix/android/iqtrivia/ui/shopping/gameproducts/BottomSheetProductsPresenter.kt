/*
 * Loads the product list for one UUID and forwards taps as cart items. initPresenter must run
 * first, because loadProducts reads the lateinit mUuid and mType. Each onViewExpanded starts a new
 * fetch, and on success the result replaces mProducts and is shown. onProductClick indexes into
 * that list.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.data.models.ProductsResponse
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.ArrayList
import java.util.UUID
import javax.inject.Inject

class BottomSheetProductsPresenter @Inject constructor(dataManager: IDataManager) :
        BaseMvpPresenter<BottomSheetProductsContracts.View>(dataManager),
        BottomSheetProductsContracts.Presenter<BottomSheetProductsContracts.View> {

    private var mProducts = ArrayList<GameProduct>()
    private lateinit var mUuid: UUID
    private lateinit var mType: BottomSheetProductsFragment.Type
    private var mPosition: Int = 0

    private fun loadProducts() {
        val observable: Observable<ProductsResponse> = if (mType == BottomSheetProductsFragment.Type.VOD)
            vodRepository.getProducts(mUuid)
        else
            shoppingRepository.getProducts(mUuid)

        // Results are moved to the main thread because the view calls change UI widgets. Both
        // success and error hide the progress indicator, but an error leaves the old list in
        // place.
        addToSubscription(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    view.hideProgress()
                    // The response is asserted non-null, and the same list object then goes to the
                    // adapter, so presenter and adapter share it.
                    mProducts = response.products!!
                    view.showProducts(mProducts)
                }) {
                    view.hideProgress()
                })
    }

    override fun initPresenter(uuid: UUID, type: BottomSheetProductsFragment.Type) {
        mUuid = uuid
        mType = type
    }

    override fun onAttachView(view: BottomSheetProductsContracts.View) {
        super.onAttachView(view)
    }

    /**
     * mProducts is empty until a load succeeds, so this position must come from the list that was
     * shown.
     */
    override fun onProductClick(position: Int) {
        view.openGameProductDetail(mProducts[position].toCartItem())
    }

    override fun onViewExpanded() {
        loadProducts()
    }
}
