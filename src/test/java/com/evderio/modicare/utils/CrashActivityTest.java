/*
 * Checks that, once SplashScreenActivity has started, an exception thrown on a plain background
 * thread reaches the app's default uncaught-exception handler. That handler opens crashActivity
 * with the stack trace and kills the process. Tapping send then starts a mail compose intent and
 * the splash screen again, and the crash screen finishes. setUp saves the JVM-wide default handler
 * and tearDown puts it back, since the app replaces it and later tests in the same JVM would
 * otherwise inherit the app's handler.
 */
package com.evderio.modicare.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.SplashScreenActivity;
import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.util.HashMap;
import java.util.Map;

/** An uncaught error after the app's start opens crashActivity, which offers to mail it and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    private Application app;
    /**
     * The default handler from before the app starts, restored in tearDown.
     */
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
    public void uncaughtErrorOpensCrashScreen() throws InterruptedException {
        AppHost host = new AppHost();
        host.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashScreenActivity.class));

        // Throwing on a separate thread sends the error to the default handler instead of failing
        // the test thread. join returns only after the handler has run on that thread.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("sign-in test crash");
        });
        worker.start();
        worker.join();
        host.settle(300);

        assertEquals(crashActivity.class, host.current().getClass());
        // ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        String shown = ((TextView) host.find("vT_aca_crashView")).getText().toString();
        assertTrue(shown, shown.startsWith("The cause for the crash is\n\njava.lang.IllegalStateException: sign-in test crash"));

        host.find("vB_aca_sendEmail").performClick();
        Map<String, Intent> asked = new HashMap<>();
        // Drains every activity intent started so far, keyed by target class, so their order does
        // not matter; a later intent for the same class replaces an earlier one.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            asked.put(next.getComponent().getClassName(), next);
        }
        // The mail intent is found by the compose activity class it is addressed to.
        Intent mail = asked.get("com.google.android.gm.ComposeActivityGmail");
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("sign-in test crash"));
        assertTrue("the app starts again", asked.containsKey(SplashScreenActivity.class.getName()));
        assertTrue(host.current().isFinishing());
    }
}
