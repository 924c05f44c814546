/*
 * Declares the shopping screen's MVP contract: a marker view type and a presenter that adds a
 * refresh call.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface ShoppingContracts {

    interface View : BaseView {

    }

    interface Presenter<V : View> : BasePresenter<V> {

        fun onRefreshFragment()
    }
}
