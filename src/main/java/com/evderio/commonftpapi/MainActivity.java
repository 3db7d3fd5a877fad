/*
 * Builds a wait dialog that only code can close, enables JavaScript and DOM storage, hands link
 * loading and the dialog to MySRClient, then loads the page. Back first walks the view's history,
 * and onDestroy closes a dialog left open.
 */
package com.evderio.commonftpapi;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.evderio.modicare.R;
import com.evderio.modicare.home.MySRClient;

/**
 * Shows one web page inside the app: the extra "URL" is loaded and the extra "Title" heads the
 * screen. Links stay in this view through MySRClient, which shows and dismisses progressBar.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Static, so each onCreate replaces it, and it then refers to the latest screen's dialog.
     */
    public static ProgressDialog progressBar;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle(getIntent().getStringExtra("Title"));

        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please Wait...");
        // Neither Back nor a touch outside closes it; only a dismiss() call does.
        progressBar.setCancelable(false);
        progressBar.setCanceledOnTouchOutside(false);

        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new MySRClient(this));
        webView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back walks the pages opened here before it leaves the screen.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still open when the screen ends is closed, so its window does not outlive the
        // activity.
        if (progressBar.isShowing()) {
            progressBar.dismiss();
        }
        super.onDestroy();
    }
}
