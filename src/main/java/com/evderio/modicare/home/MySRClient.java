/*
 * Keeps link navigation inside the WebView and drives the progress dialog held statically on
 * MainActivity: following a link shows the dialog and the end of each page load dismisses it.
 */
package com.evderio.modicare.home;

import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.commonftpapi.MainActivity;

public class MySRClient extends WebViewClient {

    private static final String MAIN_ACT = "MAIN_ACT";
    private final AppCompatActivity activity;

    public MySRClient(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The static dialog may not be set, and a dialog is not shown for an activity that is
        // already finishing.
        if (MainActivity.progressBar != null && !activity.isFinishing()) {
            MainActivity.progressBar.show();
        }
        Log.d(MAIN_ACT,"loadUrl - " + url);
        view.loadUrl(url);
        // Returning true tells the WebView the load is handled here, because loadUrl above has
        // already started it.
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (MainActivity.progressBar != null && MainActivity.progressBar.isShowing()) {
            MainActivity.progressBar.dismiss();
        }
    }
}
