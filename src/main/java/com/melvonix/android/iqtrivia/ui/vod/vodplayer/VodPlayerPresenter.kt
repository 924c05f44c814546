/*
 * Drives the player screen. initPresenter must run before the view attaches, because it fills the
 * lateinit video and throws if the id is unknown. Attaching plays the stored URL and sets up
 * shopping for the video's uuid. Once the YouTube player is ready, the URL is cut down to its id
 * and played again.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodplayer

import com.melvonix.android.iqtrivia.data.interfaces.IDataManager
import com.melvonix.android.iqtrivia.data.models.VodVideo
import com.melvonix.android.iqtrivia.ui.base.BaseMvpPresenter
import java.util.UUID
import java.util.regex.Pattern
import javax.inject.Inject

class VodPlayerPresenter @Inject constructor(dataManager: IDataManager):
        BaseMvpPresenter<VodPlayerContracts.View>(dataManager), VodPlayerContracts.Presenter<VodPlayerContracts.View> {

    private lateinit var mVodVideo: VodVideo

    private fun getYouTubeId(youTubeUrl: String): String {
        // Matches the text after youtu.be/, watch?v=, /videos/ or embed/ up to the first #, & or
        // ?, so "watch?v=abc12&t=9" gives "abc12". With no match the method returns an empty
        // string.
        val pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*"
        val compiledPattern = Pattern.compile(pattern)
        val matcher = compiledPattern.matcher(youTubeUrl)
        return if (matcher.find()) {
            matcher.group()
        } else {
            ""
        }
    }

    override fun initPresenter(vodVideoId: UUID) {
        mVodVideo = vodRepository.getVodVideo(vodVideoId)!!
    }

    override fun onAttachView(view: VodPlayerContracts.View) {
        super.onAttachView(view)

        view.playVideo(mVodVideo.videoUrl!!)
        view.setupShoppingBottomSheet(mVodVideo.uuid)
    }

    override fun onProductsClick() {
        view.showProducts(mVodVideo.uuid)
    }

    override fun onShoppingClick() {
        view.openShoppingScreen()
    }

    override fun onYoutubePlayerReady() {
        val youtubeId = getYouTubeId(mVodVideo.videoUrl ?: "")
        view.playVideo(youtubeId)
    }
}
