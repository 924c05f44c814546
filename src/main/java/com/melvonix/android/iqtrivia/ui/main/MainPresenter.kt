package com.melvonix.android.iqtrivia.ui.main

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class MainPresenter @Inject constructor(dataManager: IDataManager) : BaseMvpPresenter<MainContracts.View>(dataManager), MainContracts.Presenter<MainContracts.View> {

    override fun onAttachView(view: MainContracts.View) {
        super.onAttachView(view)
    }

    override fun onStart() {
        addToSubscription(
                mDataManager.baseUrlService
                        .checkBaseUrl()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mView.startGameSocket()
                        }, {
                            mView.startGameSocket()
                            it.printStackTrace()
                        })
        )
    }

    override fun onStop() {
        mView.stopGamesChannel()
    }
}
