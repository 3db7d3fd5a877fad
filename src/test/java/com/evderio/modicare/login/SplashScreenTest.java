/*
 * Starts the app from its launcher intent and checks where the splash goes: to the login screen
 * when a network is present, or to a toast with no activity left open when none is. setUp
 * remembers the default uncaught exception handler and tearDown puts it back, along with clearing
 * the FirebaseApp instances, so a handler set during one test does not carry into the next.
 */
package com.evderio.modicare.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.SplashScreenActivity;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the launcher's splash, online and offline. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    private Application app;
    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        handler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void splashGivesWayToLogin() {
        AppHost host = new AppHost();
        host.start(launcher());
        assertEquals(SplashScreenActivity.class, host.current().getClass());

        // Three seconds of settling is enough here for the splash to hand over to LoginActivity.
        host.settle(3000);
        assertEquals(LoginActivity.class, host.current().getClass());
    }

    @Test
    public void offlineSplashSaysSoAndEnds() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppHost host = new AppHost();
        host.start(launcher());

        assertEquals("Please check network connection", host.takeToasts().get(0));
        // host.current() being null means the splash finished without opening another screen.
        assertNull("nothing left open", host.current());
    }

    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashScreenActivity.class);
    }
}
