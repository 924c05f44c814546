/*
 * Plays a video-on-demand item in a YouTube player view, with a product bottom sheet. The video
 * UUID comes from the launch extras and goes to the presenter in readExtras. onCreate injects the
 * presenter, sets the layout, wires the product and cart icons and starts player setup, then
 * attaches the presenter. The player is created asynchronously, so playVideo and onStop do nothing
 * until onInitSuccess stores it. The presenter hears about readiness through onYoutubePlayerReady.
 */
package com.melvonix.android.iqtrivia.ui.vod.vodplayer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.app.FragmentTransaction
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.base.BaseMvpActivity
import com.melvonix.android.iqtrivia.ui.base.BasePresenter
import com.melvonix.android.iqtrivia.ui.fragmentholder.FragmentHolderActivity
import com.melvonix.android.iqtrivia.ui.shopping.gameproducts.BottomSheetProductsFragment
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import java.util.UUID
import javax.inject.Inject

class VodPlayerActivity : BaseMvpActivity(), VodPlayerContracts.View {

    @Inject
    lateinit var mPresenter: VodPlayerContracts.Presenter<VodPlayerContracts.View>

    /**
     * Stays null until setupShoppingBottomSheet runs, so showProducts does nothing before then.
     */
    private var mBottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Set only in onInitSuccess; until then the safe calls skip pausing and loading.
     */
    private var youtubePlayer: YouTubePlayer? = null


    override fun handleExtras(extras: Bundle) {
        // The value is stored by startActivity as a Serializable UUID; a launch without this extra
        // fails the cast.
        mPresenter.initPresenter(extras[EXTRA_VOD_VIDEO_ID] as UUID)
    }

    override fun getPresenter(): BasePresenter<*> {
        return mPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so mPresenter is set before any base-class code
        // that may use it.
        activityComponent?.inject(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vod_player)
        setupLayout()
        mPresenter.onAttachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player view is released when the activity is destroyed.
        findViewById<YouTubePlayerView>(R.id.youtubePlayerView).release()

    }

    override fun onStop() {
        super.onStop()
        // Playback pauses when the activity is no longer visible.
        youtubePlayer?.pause()
    }

    override fun openShoppingScreen() {
        FragmentHolderActivity.openShopping(this)
    }

    override fun playVideo(videoUrl: String) {
        // The video loads from 0 seconds.
        youtubePlayer?.loadVideo(videoUrl, 0f)
    }

    override fun setupShoppingBottomSheet(vodUuid: UUID) {

        //load the bottom sheet
        mBottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottomSheetProductsContainer))
        val bottomSheetFragment = BottomSheetProductsFragment.newInstance(vodUuid,BottomSheetProductsFragment.Type.VOD)

        // A fragment commit after the state is saved would throw, so the add is skipped then,
        // though the callback below is still set.
        if (supportFragmentManager.isStateSaved.not()) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.bottomSheetProductsContainer, bottomSheetFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit()
        }

        // The behavior was assigned at the top of this method, so it is non-null here.
        mBottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Sheet state changes are passed on only when the container currently holds a
                // BottomSheetProductsFragment.
                val fragmentById = supportFragmentManager.findFragmentById(R.id.bottomSheetProductsContainer)
                if (fragmentById is BottomSheetProductsFragment)
                    fragmentById.onStateChanged(newState)
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

    }


    override fun showProducts(vodUuid: UUID) {
        // The sheet is only expanded here; the fragment's content was set up in
        // setupShoppingBottomSheet.
        mBottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }


    private fun setupLayout(){
        findViewById<ImageView>(R.id.ivProducts).setOnClickListener { mPresenter.onProductsClick() }
        findViewById<ImageView>(R.id.ivShoppingCart).setOnClickListener { mPresenter.onShoppingClick() }
        setupYoutubePlayer()
    }


    private fun setupYoutubePlayer(){

        findViewById<YouTubePlayerView>(R.id.youtubePlayerView).initialize(object : YouTubePlayerInitListener {

            override fun onInitSuccess(initializedYouTubePlayer: YouTubePlayer) {
                youtubePlayer = initializedYouTubePlayer

                initializedYouTubePlayer.addListener(object : AbstractYouTubePlayerListener() {

                    override fun onReady() {
                        // The presenter is told only once the player reports ready, after
                        // onInitSuccess has stored it.
                        mPresenter.onYoutubePlayerReady()
                    }
                })
            }
        }, true)
    }

    companion object {

        /**
         * startActivity writes under this key and readExtras reads from it.
         */
        private val EXTRA_VOD_VIDEO_ID = "EXTRA_VOD_VIDEO_ID"

        fun startActivity(context: Context, vodVideoId: UUID) {
            val intent = Intent(context, VodPlayerActivity::class.java)
            intent.putExtra(EXTRA_VOD_VIDEO_ID, vodVideoId)
            context.startActivity(intent)
        }
    }


}
