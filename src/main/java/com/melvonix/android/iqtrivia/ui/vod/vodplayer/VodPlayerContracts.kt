/*
 * Defines the contract for the VOD player: the presenter receives the video UUID, click events and
 * player readiness, while the view plays a video, sets up and expands the product sheet, and opens
 * shopping.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodplayer

import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.base.BaseView
import java.util.UUID

interface VodPlayerContracts{

    interface View : BaseView {
        fun openShoppingScreen()
        fun playVideo(videoUrl: String)
        fun setupShoppingBottomSheet(vodUuid: UUID)
        fun showProducts(vodUuid: UUID)
    }

    interface Presenter<V : View> : BasePresenter<V> {
        fun initPresenter(vodVideoId: UUID)
        fun onShoppingClick()
        fun onProductsClick()
        fun onYoutubePlayerReady()
    }

}
