/*
 * Shows one of two social pages inside a WebView, chosen by the int extra "Social" on the
 * launching Intent. onCreate picks a client and URL, enables images and JavaScript, then loads the
 * page.
 */
package com.evderio.modicare.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.evderio.modicare.R;

public class FaceBookActivity extends Activity {

    private WebView webView;
    String url;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facebook);
        Bundle extras = getIntent().getExtras();
        // 1 opens the Facebook page, 2 the Instagram page
        int social = extras.getInt("Social");
        webView = (WebView) findViewById(R.id.webView);
        if (social == 1) {
            // For value 1 only a chrome client is set, so link taps keep the WebView's default
            // handling instead of MyBrowser.
            webView.setWebChromeClient(new MyChromeClient());
            url = com.evderio.modicare.utils.ModiCareUtils.server("https://m.facebook.com/ExampleBrand/");
        } else if (social == 2) {
            webView.setWebViewClient(new MyBrowser());
            url = com.evderio.modicare.utils.ModiCareUtils.server("https://www.instagram.com/examplebrand/");
        } else {
            // Other values only install MyBrowser and leave url at its field default.
            webView.setWebViewClient(new MyBrowser());
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);


        // Runs after the settings above, so the first page already loads with JavaScript and
        // images on.
        webView.loadUrl(url);
    }

}
