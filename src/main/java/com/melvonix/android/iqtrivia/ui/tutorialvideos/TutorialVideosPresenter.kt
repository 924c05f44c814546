/*
 * Loads tutorial videos through appSettings and keeps the last result so that clicked positions
 * can be resolved to URLs. A load starts when the view attaches and again on every refresh. The
 * presenter shows progress, delivers results on the main thread, and registers the subscription
 * with addToSubscription.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

class TutorialVideosPresenter
@Inject
constructor(dataManager: IDataManager) : BaseMvpPresenter<TutorialVideosContracts.View>(dataManager), TutorialVideosContracts.Presenter<TutorialVideosContracts.View> {

    //region -- Variables --

    private var mTutorialVideos: ArrayList<TutorialVideo> = arrayListOf()

    //endregion

    //region -- BasePresenter --

    override fun onAttachView(view: TutorialVideosContracts.View) {
        super.onAttachView(view)
        onRefreshFragment()
    }

    //endregion

    //region -- TutorialVideos Contracts Presenter --

    override fun onRefreshFragment() {
        view.showProgress()

        addToSubscription(
            appSettings.getTutorialVideos(false).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { tutorialVideos ->
                    view.hideProgress()
                    mTutorialVideos = tutorialVideos
                    // An empty result is stored but not passed to the view.
                    if(tutorialVideos.isNotEmpty()){
                        view.showTutorialVideos(mTutorialVideos)
                    }
                },
                { throwable ->
                    view.hideProgress()
                    // Progress is hidden first, then the error is reported as a toast.
                    handleApiError(throwable, ErrorView.ERROR_TOAST)
                }
            )
        )
    }

    override fun onTutorialVideoClick(position: Int) {
        // The position comes from the adapter; a null videoUrl is replaced with an empty string
        // before it reaches the view.
        view.openTutorialVideo(mTutorialVideos[position].videoUrl?:"")
    }

    //endregion

}
