/*
 * Presenter for the fragment holder activity, created by injection with the data manager. It adds
 * no behaviour of its own, and attaching a view just defers to BaseMvpPresenter.
 */
package com.melvonix.android.iqtrivia.ui.fragmentholder

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import javax.inject.Inject

class FragmentHolderPresenter  @Inject constructor(dataManager: IDataManager) : BaseMvpPresenter<FragmentHolderContracts.View>(dataManager), FragmentHolderContracts.Presenter<FragmentHolderContracts.View> {

    override fun onAttachView(view: FragmentHolderContracts.View) {
        super.onAttachView(view)
    }
}
