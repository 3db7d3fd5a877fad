// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    /**
     * The YouTube API's enum has many more results than this one.
     */
    SERVICE_MISSING
}
