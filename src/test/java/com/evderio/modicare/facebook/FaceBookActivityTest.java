/*
 * Opens the social screen with the "Social" extra the home screen sends, 1 for Facebook and 2 for
 * Instagram, and checks the URL its web view last loaded. That URL is the server's base URL
 * followed by the page's host and path. Each call to open starts a new screen on the same host,
 * and the Instagram check then calls the view's client directly to follow a link.
 */
package com.evderio.modicare.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.evderio.modicare.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The brand's social pages, as the home screen opens them, load through the server setting. */
@RunWith(RobolectricTestRunner.class)
public class FaceBookActivityTest {

    private final AppHost host = new AppHost();

    /**
     * Starts the screen and returns the view with the id name "webView", so each call yields the
     * web view of the screen just started.
     */
    private WebView open(int social) {
        host.start(new Intent(RuntimeEnvironment.getApplication(), FaceBookActivity.class).putExtra("Social", social));
        return (WebView) host.find("webView");
    }

    @Test
    public void facebookAndInstagramPagesLoadFromTheServer() {
        String server = AppHost.server().baseUrl();

        WebView facebook = open(1);
        assertEquals(server + "/m.facebook.com/ExampleBrand/", shadowOf(facebook).getLastLoadedUrl());
        assertTrue(shadowOf(facebook).getWebChromeClient() instanceof MyChromeClient);

        WebView instagram = open(2);
        assertEquals(server + "/www.instagram.com/examplebrand/", shadowOf(instagram).getLastLoadedUrl());
        // links followed on the Instagram page stay in the view
        assertTrue(shadowOf(instagram).getWebViewClient() instanceof MyBrowser);
        // Calls the client as a tapped link would; the next assertion shows that the same view
        // loads the link itself.
        instagram.getWebViewClient().shouldOverrideUrlLoading(instagram, server + "/www.instagram.com/p/launch/");
        assertEquals(server + "/www.instagram.com/p/launch/", shadowOf(instagram).getLastLoadedUrl());
    }
}
