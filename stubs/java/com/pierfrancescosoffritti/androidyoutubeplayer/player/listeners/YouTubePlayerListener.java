package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

/**
 * Stand-in for the player listener of android-youtube-player before version 11 (not served),
 * with the event the stand-in player reports.
 */
public interface YouTubePlayerListener {
    void onReady();
}
