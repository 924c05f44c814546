/*
 * Marker interfaces that pair the holder screen's view with a presenter typed to that view.
 */
package com.melvonix.android.iqtrivia.ui.fragmentholder

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface FragmentHolderContracts {
    interface View : BaseView
    interface Presenter<V : View> : BasePresenter<V>
}
