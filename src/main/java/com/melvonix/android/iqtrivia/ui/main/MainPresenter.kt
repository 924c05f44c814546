/*
 * On start, the presenter checks the base URL and then asks the view to start the game socket; on
 * stop, it asks the view to stop the games channel.
 */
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
                dataManager.baseUrlService
                        .checkBaseUrl()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            view.startGameSocket()
                        }, {
                            // The socket is started on failure as well, so a failed base URL check
                            // only prints its stack trace and never blocks the game connection.
                            view.startGameSocket()
                            it.printStackTrace()
                        })
        )
    }

    override fun onStop() {
        view.stopGamesChannel()
    }
}
