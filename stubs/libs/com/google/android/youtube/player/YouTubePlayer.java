// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    /**
     * Only cueVideo is declared, while the real player also loads, plays and seeks.
     */
    void cueVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
