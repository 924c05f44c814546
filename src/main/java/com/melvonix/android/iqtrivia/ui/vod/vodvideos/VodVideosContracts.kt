/*
 * The video list screen's contract: the view shows videos and opens one by uuid; the presenter
 * reloads on refresh and maps a tapped position to a video.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodvideos

import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface VodVideosContracts {

    interface View: BaseView {

        fun showVodVideos(vodVideos: ArrayList<VodVideo>)

        fun openVodVideo(uuid: UUID)
    }

    interface Presenter<V: View>: BasePresenter<V> {

        fun onRefreshFragment()

        fun onVodVideoClick(position: Int)
    }
}
