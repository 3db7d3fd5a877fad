// Stand-in for the YouTube Android Player API (com.google.android.youtube.player), which no registry serves.
// A plain Activity base; there is no player here.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
