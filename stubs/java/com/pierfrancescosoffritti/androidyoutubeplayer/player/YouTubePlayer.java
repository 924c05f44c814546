package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

/**
 * Stand-in for the player interface of android-youtube-player before version 11 (package
 * ...androidyoutubeplayer.player), which Maven Central does not serve; see YouTubePlayerView.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId, float startSeconds);

    void pause();

    void addListener(YouTubePlayerListener listener);
}
