/*
 * Tests the full-view notification screen under Robolectric against the notification API on the
 * local server. Tests write the login flag and MCA number the screen checks, then open the screen
 * from the list, from a pushed tray notification, or directly with a list row's extras, and read
 * its views and the server's read state. onServer pages through the member's notifications over
 * HTTP to find one by message id, before and after opening. Tapping the description follows a
 * hashtag in the text to the bank, KYC or PAN screen, and a logged-out member is sent to login.
 */
package com.evderio.modicare.newnotificication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evderio.modicare.AppHost;
import com.evderio.modicare.MyFirebaseMessagingService;
import com.evderio.modicare.R;
import com.evderio.modicare.kycverification.KycVerificationActivity;
import com.evderio.modicare.login.LoginActivity;
import com.evderio.modicare.myprofile.NeftDetailsShowActivity;
import com.evderio.modicare.myprofile.PANDetailsActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.TimeZone;

/** One notification opened: its text, media and date, the read mark on the server, and the rejected-document links. */
@RunWith(RobolectricTestRunner.class)
public class FullViewNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();

    /**
     * saveLoginchat carries the logged-in flag; false stands for a logout while the MCA number
     * stays stored.
     */
    private void logIn(String mca, boolean loggedIn) {
        // as LoginActivity leaves them after a login, or a logout
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("saveLoginchat", loggedIn).putString("mca", mca).commit();
    }

    /** The member's notification as the notification API lists it now. */
    private static JsonObject onServer(String mca, String messageId) throws Exception {
        // Only pages 1 and 2 are searched; a message beyond them fails as not found.
        for (int page = 1; page <= 2; page++) {
            URL url = new URL(AppHost.server().baseUrl() + "/notification-api.vendor.example/api/notification/" + mca + "/" + page);
            // try-with-resources closes each page's stream even when a match returns early.
            try (InputStream in = url.openStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                for (JsonElement n : answer.getAsJsonArray("result")) {
                    if (n.getAsJsonObject().get("messageId").getAsString().equals(messageId)) {
                        return n.getAsJsonObject();
                    }
                }
            }
        }
        throw new AssertionError("no message " + messageId);
    }

    /** The list row's extras, as NotificationExpListAdapter sends them. */
    private void open(String mca, String id, String messageId, String title, String text, String type, String url) {
        // Every extra is a string, including the read flag "false" and an empty read date.
        host.start(new Intent(app, FullViewNotification.class).putExtra("MCA", mca).putExtra("ID", id)
                .putExtra("MID", messageId).putExtra("MTITLE", title).putExtra("MTEXT", text).putExtra("MTYPE", type)
                .putExtra("MURL", url).putExtra("MHREAD", "false").putExtra("MDATE", "2025-06-12T15:00:00.000Z")
                .putExtra("MREADDATE", ""));
    }

    private String text(int id) {
        return ((TextView) host.current().findViewById(id)).getText().toString();
    }

    @Test
    public void openingOneMarksItReadAndNeftRejectedOpensTheBankDetails() throws Exception {
        logIn("10000001", true);
        // The message is unread before opening, so the later true shows that opening it marked it
        // read.
        assertEquals(false, onServer("10000001", "3106").get("hasRead").getAsBoolean());
        host.start(new Intent(app, NotificationActivity.class).putExtra("MCA", "10000001"));
        host.settle(1000);

        // The list row is tapped by its text.
        host.tap("Your bank (NEFT) details could not be verified. Please add them again. #neftrejected");
        host.settle(1000);
        assertTrue("on " + host.current(), host.current() instanceof FullViewNotification);
        assertEquals("Bank details rejected", text(R.id.title));
        assertEquals("Your bank (NEFT) details could not be verified. Please add them again. #neftrejected", text(R.id.description));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The trailing Z is a quoted literal, so the zone comes from setTimeZone; the stored time
        // is read as IST and formatted as month, day and year, matching what the screen shows.
        sdf.setTimeZone(TimeZone.getTimeZone("IST"));
        assertEquals(new SimpleDateFormat("MMM dd, yyyy").format(sdf.parse("2025-06-10T09:15:00.000Z")), text(R.id.date));
        // no picture: the logo, without the card
        assertEquals(View.GONE, host.current().findViewById(R.id.imageCard).getVisibility());

        JsonObject read = onServer("10000001", "3106");
        assertEquals(true, read.get("hasRead").getAsBoolean());
        // The read date is written in ISO form with milliseconds and a Z suffix.
        assertTrue(read.get("readDate").getAsString().matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d\\.\\d{3}Z"));

        // The #neftrejected tag in the description leads to the bank details screen.
        host.tap("description");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof NeftDetailsShowActivity);
    }

    @Test
    public void openedFromTheTrayItClearsTheTrayAndCounterAndCloseReturnsToTheList() throws Exception {
        logIn("10000001", true);
        // the server pushes its stored "Product training" message (a YouTube video)
        JsonObject sender = onServer("10000001", "3104");
        // The service is created by Robolectric and given the server's JSON under a "sender" data
        // key, and the next line checks that this posts one tray notification.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("driver@fcm").setData(Collections.singletonMap("sender", sender.toString())).build());
        ShadowNotificationManager tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, tray.size());

        // Starts the activity from the intent saved in the notification's PendingIntent, as a tap
        // in the tray would.
        host.start(shadowOf(tray.getAllNotifications().get(0).contentIntent).getSavedIntent());
        host.settle(1000);
        assertEquals("Product training", text(R.id.title));
        assertEquals(View.VISIBLE, host.current().findViewById(R.id.youtube_view).getVisibility());
        assertEquals(View.GONE, host.current().findViewById(R.id.image).getVisibility());
        // Opening from the tray removes the notification and resets the counter kept in
        // DatabaseHelper1 to 0.
        assertEquals(0, tray.size());
        assertEquals(0, new DatabaseHelper1(app).getNotification().getNotificationCounter());
        assertEquals(true, onServer("10000001", "3104").get("hasRead").getAsBoolean());

        host.tap("imgClose");
        host.settle(1000);
        assertTrue("on " + host.current(), host.current() instanceof NotificationActivity);
        // Close returns to the list for the same member, passed again as the MCA extra.
        assertEquals("10000001", host.current().getIntent().getStringExtra("MCA"));
    }

    @Test
    public void kycAndPanTagsOpenTheirScreensAndOtherTextOpensNothing() {
        logIn("10000002", true);
        // Type "0" with an empty URL: a text-only notification.
        open("10000002", "1102", "3202", "KYC rejected", "Please verify your KYC again. #kycrejected", "0", "");
        host.tap("description");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof KycVerificationActivity);

        open("10000002", "1002", "3102", "PAN details rejected", "Please upload it again. #panrejected", "0", "");
        host.tap("description");
        host.settle(500);
        assertTrue("on " + host.current(), host.current() instanceof PANDetailsActivity);

        open("10000002", "1101", "3201", "Welcome", "Welcome! Your consultant account is active.", "0", "");
        host.tap("description");
        host.settle(500);
        // Text without a known tag leaves the member on the same screen.
        assertTrue("on " + host.current(), host.current() instanceof FullViewNotification);
    }

    @Test
    public void loggedOutItSendsToLogin() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        logIn("10000002", false);
        open("10000002", "1102", "3202", "KYC rejected", "Please verify your KYC again. #kycrejected", "0", "");
        // With the logged-in flag false, opening the screen ends on LoginActivity.
        assertTrue("on " + host.current(), host.current() instanceof LoginActivity);
    }
}
