package com.alivc.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceView;

/**
 * Stand-in for Alibaba's AliVc media player (com.alivc.player.AliVcMediaPlayer), a native player
 * that no registry serves. It decodes nothing: it tells the listeners it was given that it
 * prepared and plays the URL it was given, or that it could not open it, and that it stopped.
 */
public class AliVcMediaPlayer {
    private static final String TAG = "AliVcMediaPlayer";

    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private String playingUrl;

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        preparedListener = listener;
    }

    /** A live stream does not come to an end by itself, so this listener is never called. */
    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener listener) {
        stoppedListener = listener;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
        errorListener = listener;
    }

    // Buffering, scaling, logging and the drawing surface concern the native decoder only.
    public void setMaxBufferDuration(int millis) {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
    }

    public void disableNativeLog() {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void prepareAndPlay(String url) {
        if (url == null || Uri.parse(url).getScheme() == null) {
            if (errorListener != null) errorListener.onError(-1, "cannot open " + url);
            return;
        }
        playingUrl = url;
        Log.d(TAG, "playing " + url);
        if (preparedListener != null) preparedListener.onPrepared();
    }

    public void stop() {
        if (playingUrl == null) return;
        Log.d(TAG, "stopped " + playingUrl);
        playingUrl = null;
        if (stoppedListener != null) stoppedListener.onStopped();
    }

    public void destroy() {
        preparedListener = null;
        stoppedListener = null;
        errorListener = null;
    }
}
