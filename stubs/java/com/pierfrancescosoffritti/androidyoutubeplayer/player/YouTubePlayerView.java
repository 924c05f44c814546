package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the player view of android-youtube-player before version 11 (package
 * ...androidyoutubeplayer.player), which Maven Central does not serve; the real one plays in a
 * WebView. Once the view is on screen it hands its player to the init listener and tells the
 * player's listeners that it is ready; the player logs which video id it plays and when it
 * pauses. It shows no video.
 */
public class YouTubePlayerView extends FrameLayout {
    private final List<YouTubePlayerListener> listeners = new ArrayList<>();
    private Runnable pendingInit;

    private final YouTubePlayer player = new YouTubePlayer() {
        @Override
        public void loadVideo(String videoId, float startSeconds) {
            Log.d("YouTubePlayerView", "playing " + videoId + " from " + startSeconds + " s");
        }

        @Override
        public void pause() {
            Log.d("YouTubePlayerView", "paused");
        }

        @Override
        public void addListener(YouTubePlayerListener listener) {
            listeners.add(listener);
        }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The player is set up after the caller returns, as the real one loads its page first. */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        pendingInit = () -> {
            pendingInit = null;
            initListener.onInitSuccess(player);
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) listener.onReady();
        };
        post(pendingInit);
    }

    public void release() {
        removeCallbacks(pendingInit);
        listeners.clear();
    }
}
