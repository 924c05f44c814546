/*
 * Loads the video list for the list screen and resolves taps. Attaching the view triggers a fetch,
 * and the result is kept so that a row position from the adapter can be turned back into a video
 * uuid.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import com.melvonix.android.iqtrivia.ui.base.ErrorView
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

class VodVideosPresenter @Inject constructor(dataManager: IDataManager):
        BaseMvpPresenter<VodVideosContracts.View>(dataManager), VodVideosContracts.Presenter<VodVideosContracts.View> {

    private var mVodVideos: ArrayList<VodVideo> = ArrayList()

    override fun onAttachView(view: VodVideosContracts.View) {
        super.onAttachView(view)
        onRefreshFragment()
    }

    override fun onRefreshFragment() {
        view.showProgress()
        addToSubscription(
                vodRepository.getVodVideos(false)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            mVodVideos = it
                            view.hideProgress()
                            // Only a non-empty result reaches the view. The adapter then holds
                            // this same list object, so its positions index mVodVideos directly.
                            if (it.isNotEmpty()) {
                                view.showVodVideos(mVodVideos)
                            }
                        }, {
                            view.hideProgress()
                            handleApiError(it, ErrorView.ERROR_TOAST)
                        })
        )
    }

    override fun onVodVideoClick(position: Int) {
        val uuid = mVodVideos[position].uuid
        view.openVodVideo(uuid)
    }
}
