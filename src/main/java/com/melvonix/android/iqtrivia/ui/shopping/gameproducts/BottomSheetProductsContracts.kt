/*
 * Declares the view and presenter contract for a bottom sheet product list, where the presenter
 * loads products once the sheet expands and maps a tapped row to a cart item.
 */
package com.melvonix.android.iqtrivia.ui.shopping.gameproducts

import com.melvonix.android.iqtrivia.data.models.CartItem
import com.melvonix.android.iqtrivia.data.models.GameProduct
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface BottomSheetProductsContracts {
    interface View : BaseView {
        fun showProducts(products: ArrayList<GameProduct>)
        fun openGameProductDetail(cartItem: CartItem)
    }

    interface Presenter<in V : View> : BasePresenter<V> {
        fun initPresenter(uuid: UUID, type: BottomSheetProductsFragment.Type)
        fun onViewExpanded()
        /**
         * Position is a row index into the presenter's own product list, not a product id.
         */
        fun onProductClick(position: Int)
    }
}
