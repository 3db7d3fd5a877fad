/*
 * Checks the app's push handling under Robolectric. Each test feeds a data message straight to a
 * newly created messaging service, then reads the notification tray's shadow and the counter kept
 * in DatabaseHelper1's storage. The first test also opens the notification list through AppHost
 * and checks that it clears the tray and counter and reloads when another push arrives. Login
 * preferences are written in setUp before any push, and the tap intent's MCA extra is expected to
 * match the value written there.
 */
package com.evderio.modicare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.evderio.modicare.newnotificication.DatabaseHelper1;
import com.evderio.modicare.newnotificication.FullViewNotification;
import com.evderio.modicare.newnotificication.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A push as FCM hands it to the app's service: the tray, the stored counter, and the open list's refresh. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new host is made per test instance, so the server goes back to its seed data before each
     * test.
     */
    private final AppHost host = new AppHost();
    private ShadowNotificationManager tray;

    @Before
    public void setUp() {
        // The cast is needed for shadowOf to return the NotificationManager shadow.
        tray = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // as LoginActivity leaves them after a login
        app.getSharedPreferences("loginPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("saveLoginchat", true).putString("mca", "10000001").commit();
    }

    /** As FCM does (and the driver's push): the data message goes to the service's onMessageReceived. */
    private void push(Map<String, String> data) {
        // Each push gets a new service instance, created and then called directly, so only what
        // the app stores carries over between pushes.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("driver@fcm").setData(data).build());
    }

    /**
     * Builds the one data entry that is pushed: key sender, whose value is a JSON object of the
     * message fields, with hasRead false and readDate JSON null.
     */
    private static Map<String, String> sender(String id, String messageId, String title, String text, String type, String url) {
        JsonObject s = new JsonObject();
        s.addProperty("id", id);
        s.addProperty("messageId", messageId);
        s.addProperty("messageTitle", title);
        s.addProperty("messageText", text);
        s.addProperty("messageType", type);
        s.addProperty("messageUrl", url);
        s.addProperty("hasRead", false);
        s.addProperty("notificationDate", "2025-06-15T10:00:00.000Z");
        s.add("readDate", null);
        return Collections.singletonMap("sender", s.toString());
    }

    private int counter() {
        return new DatabaseHelper1(app).getNotification().getNotificationCounter();
    }

    @Test
    public void aPushShowsInTheTrayRaisesTheCounterAndRefreshesTheOpenList() {
        push(sender("5001", "4001", "<b>Festive</b> offer", "20% off on <i>wellness</i> products", "1", "summer-wellness.png"));

        List<Notification> shown = tray.getAllNotifications();
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        // The tray shows the title and text with their HTML tags stripped, while the tap intent's
        // MTITLE below keeps the raw markup.
        assertEquals("Festive offer", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("20% off on wellness products", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // type 1: the big picture comes from the notification API's download
        assertNotNull(n.extras.get(Notification.EXTRA_PICTURE));
        // tapping it opens the message itself
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(FullViewNotification.class.getName(), open.getComponent().getClassName());
        assertEquals("10000001", open.getStringExtra("MCA"));
        assertEquals("5001", open.getStringExtra("ID"));
        assertEquals("4001", open.getStringExtra("MID"));
        assertEquals("<b>Festive</b> offer", open.getStringExtra("MTITLE"));
        assertEquals("1", open.getStringExtra("MTYPE"));
        // Each shown push raises the stored counter by one: 1 here and 2 after the next push.
        assertEquals(1, counter());

        push(sender("5002", "4002", "Order packed", "Your order 40002 is packed.", "0", ""));
        assertEquals(2, tray.size());
        assertEquals(2, counter());

        // the list clears the tray and the counter, and reloads when a push arrives while it is open
        NotificationActivity list = host.start(new Intent(app, NotificationActivity.class).putExtra("MCA", "10000001"));
        // start() settles for only 300 ms; the extra second lets the list finish loading before
        // the tray and counter are checked.
        host.settle(1000);
        assertEquals(0, tray.size());
        assertEquals(0, counter());
        ExpandableListView view = list.findViewById(R.id.lstNotifications);
        // Kept to compare by identity: a refresh shows up as a new adapter object, not as changed
        // contents.
        Object before = view.getExpandableListAdapter();
        assertNotNull(before);

        push(sender("5003", "4003", "Order shipped", "Your order 40002 is on its way.", "0", ""));
        host.settle(1000);
        // Only the new push is in the tray, because the open list had cleared the earlier two.
        assertEquals(1, tray.size());
        assertNotSame(before, view.getExpandableListAdapter());
    }

    @Test
    public void messagesWithoutAnIdOrReadableSenderShowNothing() {
        // Three inputs that must show nothing: an empty id, a sender that is not JSON, and no
        // sender key. An exception from any of them would fail the test.
        push(sender("", "4101", "No id", "Never shown", "0", ""));
        push(Collections.singletonMap("sender", "not json"));
        push(Collections.singletonMap("other", "{}"));
        assertEquals(0, tray.size());
        assertEquals(0, counter());
    }

    @Test
    public void aPictureThatCannotBeFetchedLeavesTheTextOnly() {
        // Type 2 with a picture name the server does not have, so the big picture cannot be
        // fetched.
        push(sender("5201", "4201", "Gone", "The picture is not on the server.", "2", "missing.png"));
        Notification n = tray.getAllNotifications().get(0);
        assertEquals("Gone", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(1, counter());
    }
}
