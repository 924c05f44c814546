/*
 * Pairs the tutorial videos view and presenter: the presenter loads the list and handles a clicked
 * row position, and the view shows the list or opens a video URL.
 */
package com.melvonix.android.iqtrivia.ui.tutorialvideos

import com.melvonix.android.iqtrivia.data.models.TutorialVideo
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView

interface TutorialVideosContracts {

    interface View: BaseView {
        fun showTutorialVideos(tutorialVideos: ArrayList<TutorialVideo>)

        fun openTutorialVideo(videoUrl: String)
    }

    interface Presenter<V: View>: BasePresenter<V> {
        fun onRefreshFragment()

        fun onTutorialVideoClick(position: Int)
    }

}
