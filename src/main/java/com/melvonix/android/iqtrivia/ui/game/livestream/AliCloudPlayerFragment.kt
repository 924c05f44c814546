/*
 * Plays a live stream into a SurfaceView, using one base URL from the fragment arguments and
 * turning it into one of three URL variants. onStart calls play(), which builds the player when
 * there is none and prepares it, then registers the connectivity receiver. onStop destroys the
 * player and unregisters the receiver, so each start and stop cycle gets a new player. Picking a
 * new stream type, or the connection coming back, calls replay(). replay() stops the player and
 * prepares it again with the URL for selectedStreamType.
 */
package com.melvonix.android.iqtrivia.ui.game.livestream

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.alivc.player.AliVcMediaPlayer
import com.alivc.player.MediaPlayer
import com.melvonix.android.framework.BaseFragment
import com.melvonix.android.framework.ConnectivityState
import com.melvonix.android.iqtrivia.R
import com.melvonix.android.iqtrivia.ui.common.receiver.ConnectivityChangeReceiver

class AliCloudPlayerFragment : BaseFragment() {

    /**
     * Set only in onCreate from the argument that newInstance stores; reading it before that
     * throws, because it is lateinit.
     */
    private lateinit var mVideoUrl: String
    private var mediaPlayer: AliVcMediaPlayer? = null
    private lateinit var surfaceHolder: SurfaceHolder
    /**
     * Kept so the previous callback can be removed when createPlayer runs again after a stop and
     * start.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null
    /**
     * The first play() uses LOW, so the base URL gets the "_ld" suffix until the user picks
     * another type.
     */
    private var selectedStreamType = StreamingType.LOW

    // Restarts playback once the connection comes back after being lost
    private val connectivityChangeReceiver by lazy {
        ConnectivityChangeReceiver { previousState: ConnectivityState?,
                                     currentState: ConnectivityState? ->
            if (previousState == ConnectivityState.NONE && currentState != ConnectivityState.NONE) {
                Log.d(TAG, "Connection changed from none to available")
                replay()
            }
        }
    }

    private fun createPlayer() {
        // Needs the view from onCreateView; play() is first reached from onStart, which runs after
        // the view is created.
        val videoSurfaceView = view!!.findViewById<SurfaceView>(R.id.videoSurfaceView)
        surfaceHolder = videoSurfaceView.holder
        // Without this, every new player would leave an old callback attached, and both would call
        // into the mediaPlayer field.
        surfaceCallback?.let { surfaceHolder.removeCallback(it) }
        val callback = object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                Log.d(TAG, "onSurfaceChanged() is valid? ${holder.surface.isValid}")
                mediaPlayer?.setSurfaceChanged()
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                holder.setKeepScreenOn(true)
                // Hands the surface to whichever player is current once the surface exists; if
                // mediaPlayer is null at that moment, nothing happens.
                mediaPlayer?.setVideoSurface(surfaceHolder.surface)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                Log.d(TAG, "onSurfaceDestroyed()")
            }
        }
        surfaceCallback = callback
        surfaceHolder.addCallback(callback)

        mediaPlayer = AliVcMediaPlayer(
                requireContext(),
                view!!.findViewById(R.id.videoSurfaceView))

        mediaPlayer?.apply {
            setPreparedListener(MediaPlayer.MediaPlayerPreparedListener {
                Log.d(TAG, "onPrepared()")
            })

            setCompletedListener(MediaPlayer.MediaPlayerCompletedListener {
                Log.d(TAG, "onCompleted()")
            })

            setStoppedListener(MediaPlayer.MediaPlayerStoppedListener {
                Log.d(TAG, "onStopped()")
            })

            setErrorListener(MediaPlayer.MediaPlayerErrorListener { errorCode, errorMsg ->
                Log.d(TAG, "onError($errorCode, $errorMsg)")
            })

            setMaxBufferDuration(500)
            setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
            disableNativeLog()
        }
    }

    private fun getVideoUrl(): String {
        return selectedStreamType.getStreamUrl(mVideoUrl)
    }

    /**
     * Creates the player only when it is null, so calling play() again after releasePlayer
     * rebuilds it while a stopped player is reused.
     */
    private fun play() {
        if (mediaPlayer == null) {
            createPlayer()
        }
        mediaPlayer?.apply {
            prepareAndPlay(getVideoUrl())
        }
    }

    /**
     * Stops before destroying, and nulls the field so the next play() creates a new player instead
     * of using a destroyed one.
     */
    private fun releasePlayer() {
        stop()
        mediaPlayer?.apply {
            destroy()
        }
        mediaPlayer = null
    }

    /**
     * Works with or without a player: stop() returns early on null, and play() creates one if
     * needed.
     */
    private fun replay() {
        stop()
        play()
    }

    private fun showAudioBackground(show: Boolean) {
        view!!.findViewById<RelativeLayout>(R.id.flAudioStreamBackground)
                .visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the player allocated, so a later replay() prepares the same instance again.
     */
    fun stop() {
        if (mediaPlayer == null) {
            return
        }

        mediaPlayer?.apply {
            stop()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            getString(ARG_VIDEO_URL)?.let {
                mVideoUrl = it
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_player, container, false)
    }

    override fun onStart() {
        super.onStart()
        play()

        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // Registered after play() and unregistered in onStop, so every register is paired with
        // exactly one unregister.
        context?.registerReceiver(connectivityChangeReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        releasePlayer()
        context?.unregisterReceiver(connectivityChangeReceiver)
    }

    /**
     * The audio background is shown only for AUDIO and hidden for HI and LOW, then playback
     * restarts with the URL for the new type.
     */
    fun onStreamingTypeChanged(streamingType: StreamingType) {
        Log.d("STREAMTYPE", "onStreamingTypeChanged ${getString(streamingType.label)}  url: ${streamingType.getStreamUrl(mVideoUrl)}")
        selectedStreamType = streamingType
        showAudioBackground(selectedStreamType == StreamingType.AUDIO)
        replay()
    }

    /**
     * label and image supply the text and icon for each row of StreamTypeDropDownAdapter.
     */
    enum class StreamingType(@StringRes var label: Int, @DrawableRes var image: Int, var position: Int) {
        HI(R.string.text_hi_stream, R.drawable.ic_stream_hi, 1),
        LOW(R.string.text_low_stream, R.drawable.ic_stream_low, 2),
        AUDIO(R.string.text_audio_stream, R.drawable.ic_stream_audio, 3);

        /**
         * For a base URL "live/abc": HI gives "live/abc", LOW gives "live/abc_ld" and AUDIO gives
         * "live/abc?onlyaudio=1".
         */
        fun getStreamUrl(streamUrl: String): String {
            return when (this) {
                AUDIO -> streamUrl + "?onlyaudio=1"
                HI -> streamUrl
                LOW -> streamUrl + "_ld"
            }
        }
    }

    companion object {
        private const val TAG = "AliCloudPlayerFragment"

        private const val ARG_VIDEO_URL = "AliCloudPlayerFragment.videoUrl"

        fun newInstance(videoUrl: String): AliCloudPlayerFragment {
            return AliCloudPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VIDEO_URL, videoUrl)
                }
            }
        }
    }
}
