/*
 * Presenter for the shopping screen; it holds no fields, hands the data manager to the base
 * presenter and forwards view attachment there.
 */
package com.melvonix.android.iqtrivia.ui.shopping

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import javax.inject.Inject

class ShoppingPresenter @Inject internal constructor(dataManager: IDataManager) : BaseMvpPresenter<ShoppingContracts.View>(dataManager),
        ShoppingContracts.Presenter<ShoppingContracts.View> {

    /**
     * The method to attach and initialize its associated view
     */
    override fun onAttachView(view: ShoppingContracts.View) {
        super.onAttachView(view)
    }

    /**
     * Does nothing here, so the page fragments do their own refreshing.
     */
    override fun onRefreshFragment() {
    }
}
