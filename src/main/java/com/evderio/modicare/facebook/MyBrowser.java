/*
 * Loads each clicked link in the same WebView, and returning true stops other apps from handling
 * it.
 */
package com.evderio.modicare.facebook;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyBrowser extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
