/*
 * Turns each incoming Firebase data message into a system notification, a launcher badge count and
 * an in-app refresh broadcast. onMessageReceived parses the JSON string under the "sender" data
 * key and copies its fields into a NotificationPojo through getObjectvalue. It hands the result to
 * createNotification only when the id field is non-empty. createNotification reads the stored
 * counter from DatabaseHelper1, strips HTML from the title and text, and builds a notification
 * only when the "saveLoginchat" flag in loginPrefs is true, downloading an image for message types
 * 1 and 2. It then sets the badge, saves the new counter with the message id, posts the
 * notification and sends a local broadcast; loginPreferences, which it reads, is set first in
 * onMessageReceived.
 */
package com.evderio.modicare;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evderio.modicare.newnotificication.DatabaseHelper1;
import com.evderio.modicare.newnotificication.FullViewNotification;
import com.evderio.modicare.newnotificication.NotificationCounter;
import com.evderio.modicare.newnotificication.NotificationPojo;
import com.evderio.modicare.utils.ModiCareUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Action of the local broadcast sent at the end of createNotification, carrying the extra
     * "refresh" = "ref".
     */
    public static final String CUSTOM_ACTION = "YOUR_CUSTOM_ACTION";

    public final static String NOTIFICATION_COUNT = "notificationcoutn";
    SharedPreferences sharedPreferences;
    /**
     * Static, so one editor is shared by every instance of the service and replaced on each
     * message.
     */
    static SharedPreferences.Editor configEditor;
    public String fromname;
    private Boolean userexist = false;
    static String myuserid;
    public static final String NOTIFICATIONNUMBER = "notificationNum";
    SharedPreferences.Editor editor;
    SharedPreferences loginPreferences;
    private String LOG_TAG = null;
    public static final String NOTIFICATION_CHANNEL_ID = "102";
    /**
     * Not the counter used in createNotification, where a local NotificationCounter of the same
     * name hides it.
     */
    int counter = 0;
    int unReadCount;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Opens the "notificationcoutn" preference file and keeps it and its editor;
        // loginPreferences must also be loaded here because createNotification reads it without
        // loading it.
        configEditor = (sharedPreferences = getSharedPreferences(NOTIFICATION_COUNT, Context.MODE_PRIVATE)).edit();
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);

        //Displaying data in log
        Log.d(TAG, "onMessageReceived: remoteMessage.getFrom - " + remoteMessage.getFrom());
        Log.d(TAG, "onMessageReceived: remoteMessage.getData - get(sender) - " + remoteMessage.getData().get("sender"));
        Log.d(TAG, "onMessageReceived: remoteMessage.getData - " + remoteMessage.getData().toString());

        // Any exception from parsing or from building the notification is swallowed, so a bad
        // message produces no notification and no error.
        try {

            // The notification fields arrive nested as a JSON string under the "sender" data key;
            // malformed JSON throws a JSONException into the catch below.
            JSONObject jsonObject = new JSONObject(remoteMessage.getData().get("sender"));
            // A missing, JSON-null or empty id all map to an empty string in getObjectvalue, so
            // such messages are dropped here.
            if (!TextUtils.isEmpty(getObjectvalue(jsonObject, "id"))) {
                Log.d(TAG, getObjectvalue(jsonObject, "id"));

                NotificationPojo notificationPojo = new NotificationPojo();

                // Each field goes through getObjectvalue, so absent keys become empty strings
                // instead of exceptions, and non-string JSON values arrive as text, e.g. 7 becomes
                // "7".
                notificationPojo.setNotificationID(getObjectvalue(jsonObject, "id"));
                notificationPojo.setMessageId(getObjectvalue(jsonObject, "messageId"));
                notificationPojo.setMessageTitle(getObjectvalue(jsonObject, "messageTitle"));
                notificationPojo.setMessageText(getObjectvalue(jsonObject, "messageText"));
                notificationPojo.setMessageType(getObjectvalue(jsonObject, "messageType"));
                notificationPojo.setMessageUrl(getObjectvalue(jsonObject, "messageUrl"));
                notificationPojo.setHasRead(getObjectvalue(jsonObject, "hasRead"));
                notificationPojo.setNotificationDate(getObjectvalue(jsonObject, "notificationDate"));
                notificationPojo.setReadDate(getObjectvalue(jsonObject, "readDate"));

                createNotification(notificationPojo);
            }
        } catch (Exception e) {

        }
    }


    /**
     * Builds and posts one notification for the message, updates the launcher badge and stored
     * counter, then broadcasts a refresh; the badge, counter and broadcast happen even when no
     * notification is built.
     */
    public void createNotification(NotificationPojo notificationPojo) {

        DatabaseHelper1 dataBackup = new DatabaseHelper1(getApplicationContext());
        // Its id plus one becomes the new badge count below.
        NotificationCounter counter = dataBackup.getNotification();


        String title, message;
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices use the one-argument
        // fromHtml; both give plain text, e.g. "<b>Sale</b>" becomes "Sale".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            title = Html.fromHtml(notificationPojo.getMessageTitle(), Html.FROM_HTML_MODE_COMPACT).toString();
            message = Html.fromHtml(notificationPojo.getMessageText(), Html.FROM_HTML_MODE_COMPACT).toString();
        } else {
            title = Html.fromHtml(notificationPojo.getMessageTitle()).toString();
            message = Html.fromHtml(notificationPojo.getMessageText()).toString();
        }

        Notification notification = null;
        // E.g. a stored id of 4 gives 5, which is used as the badge number and saved back with
        // this message's id.
        int countmessage = counter.getId() + 1;
        Log.d(TAG, "countmessage - " + countmessage + notificationPojo.getNotificationDate());


        NotificationCompat.Builder builder;


        Uri path = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Random random = new Random();
        // Random value 0..2999, posted as id m + 1 (1..3000), so successive notifications normally
        // stack; an equal draw replaces the earlier notification with that id.
        int m = random.nextInt(3000);
        //Get an instance of NotificationManager//

        String name = getString(R.string.app_name);
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; older devices take the else branch and use
        // setPriority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            @SuppressLint("WrongConstant") String CHANNEL_ID = "1054";
            NotificationChannel channel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
            // Created only when missing; Android keeps the importance and vibration of an existing
            // channel, so changing them here does not affect devices that already have channel
            // "1054".
            if (channel == null) {

                int importance = NotificationManager.IMPORTANCE_HIGH;
                channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.enableVibration(true);
                // Alternating wait and vibrate durations in milliseconds, starting with a 100 ms
                // wait.
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                mNotificationManager.createNotificationChannel(channel);
            }
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);

            // Title, intent, icon and style are set only when "saveLoginchat" is true in
            // loginPrefs; otherwise no notification is built or shown.
            if (loginPreferences.getBoolean("saveLoginchat", false)) {
                // Opens FullViewNotification with the raw message fields, including the HTML title
                // and text before stripping, plus the saved "mca" login value.
                Intent chatintent = new Intent(this, FullViewNotification.class);
                chatintent.putExtra("MCA", loginPreferences.getString("mca", ""));
                chatintent.putExtra("ID", notificationPojo.getNotificationID());
                chatintent.putExtra("MID", notificationPojo.getMessageId());
                chatintent.putExtra("MTITLE", notificationPojo.getMessageTitle());
                chatintent.putExtra("MTEXT", notificationPojo.getMessageText());
                chatintent.putExtra("MTYPE", notificationPojo.getMessageType());
                chatintent.putExtra("MURL", notificationPojo.getMessageUrl());
                chatintent.putExtra("MHREAD", notificationPojo.getHasRead());
                chatintent.putExtra("MDATE", notificationPojo.getNotificationDate());
                chatintent.putExtra("MREADDATE", notificationPojo.getReadDate());

                // A random request code keeps each PendingIntent distinct; with a shared code,
                // FLAG_UPDATE_CURRENT would overwrite the extras of an earlier notification still
                // on screen. FLAG_IMMUTABLE is required for apps targeting Android 12 or later.
                random = new Random();
                int c = random.nextInt();
                PendingIntent pendingchat = PendingIntent.getActivity(this, c, chatintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // On API 26 and up the channel's settings decide sound and vibration, so these
                // builder values matter mainly on older versions.
                builder.setContentTitle(title)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
                        .setContentIntent(pendingchat)
                        .setTicker(message).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

                builder.setSound(path);
                builder.setAutoCancel(true);
                builder.setLights(Color.BLUE, 500, 500);
                // Only types "1" and "2" add a picture; every other type, and an empty type, show
                // text only. The image download runs synchronously before the notification is
                // posted.
                if (!TextUtils.isEmpty(notificationPojo.getMessageType())) {
                    if (notificationPojo.getMessageType().equalsIgnoreCase("0")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("1")) {
                        // The URL is the API base, then "api/notification/download/", then
                        // messageUrl, e.g. messageUrl "a.jpg" ends in
                        // ".../api/notification/download/a.jpg"; a failed download gives a null
                        // bitmap.
                        Bitmap commonImage = getBitmapFromURL(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + notificationPojo.getMessageUrl());
                        builder.setLargeIcon(commonImage);
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(commonImage));
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("2")) {
                        Bitmap commonImage = getBitmapFromURL(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + notificationPojo.getMessageUrl());
                        builder.setLargeIcon(commonImage);
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(commonImage));
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("3")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("4")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("5")) {
                    }
                    builder.setContentText(message);
                } else {
                    builder.setContentText(message);
                }
            }

        } else {
            // Pre-Oreo builder without a channel, since those versions have no channels.
            builder = new NotificationCompat.Builder(this);
            if (loginPreferences.getBoolean("saveLoginchat", false)) {
                Intent chatintent = new Intent(this, FullViewNotification.class);
                chatintent.putExtra("MCA", loginPreferences.getString("mca", ""));
                chatintent.putExtra("ID", notificationPojo.getNotificationID());
                chatintent.putExtra("MID", notificationPojo.getMessageId());
                chatintent.putExtra("MTITLE", notificationPojo.getMessageTitle());
                chatintent.putExtra("MTEXT", notificationPojo.getMessageText());
                chatintent.putExtra("MTYPE", notificationPojo.getMessageType());
                chatintent.putExtra("MURL", notificationPojo.getMessageUrl());
                chatintent.putExtra("MHREAD", notificationPojo.getHasRead());
                chatintent.putExtra("MDATE", notificationPojo.getNotificationDate());
                chatintent.putExtra("MREADDATE", notificationPojo.getReadDate());
                random = new Random();
                int c = random.nextInt();
                PendingIntent pendingchat = PendingIntent.getActivity(this, c, chatintent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // High priority here plays the role IMPORTANCE_HIGH plays on the channel for newer
                // devices.
                builder.setContentTitle(title)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true)
                        .setContentIntent(pendingchat)
                        .setTicker(message).setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                        .setPriority(Notification.PRIORITY_HIGH);

                builder.setSound(path);
                builder.setAutoCancel(true);
                builder.setLights(Color.BLUE, 500, 500);

                if (!TextUtils.isEmpty(notificationPojo.getMessageType())) {
                    if (notificationPojo.getMessageType().equalsIgnoreCase("0")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("1")) {
                        Bitmap commonImage = getBitmapFromURL(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + notificationPojo.getMessageUrl());
                        builder.setLargeIcon(commonImage);
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(commonImage));
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("2")) {
                        Bitmap commonImage = getBitmapFromURL(ModiCareUtils.API_NOTIFICATION + "api/notification/download/" + notificationPojo.getMessageUrl());
                        builder.setLargeIcon(commonImage);
                        builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(commonImage));
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("3")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("4")) {
                    } else if (notificationPojo.getMessageType().equalsIgnoreCase("5")) {
                    }
                    builder.setContentText(message);
                } else {
                    builder.setContentText(message);
                }
            }
        }
        // Without the flag the builder has no content, so notification stays null and nothing is
        // posted below.
        if (loginPreferences.getBoolean("saveLoginchat", false)) {
            notification = builder.build();
        }

        // Xiaomi launchers read the badge count from a notification, so the built notification is
        // passed; other launchers get the count directly.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            ShortcutBadger.applyNotification(getApplicationContext(), notification, countmessage);
        } else {
            ShortcutBadger.applyCount(getApplicationContext(), countmessage);
        }
        // Saves the new count together with this message's id through DatabaseHelper1.
        NotificationCounter counternote = new NotificationCounter();
        counternote.setNotificationCounter(countmessage);
        counternote.setMessageId(notificationPojo.getMessageId());
        Log.d(TAG, "NOTIFACTIONMESSAGEID - " + notificationPojo.getMessageId());
        dataBackup.addNotification(counternote);

        if (notification != null) {
            // Posted under the random id chosen above.
            mNotificationManager.notify(m + 1, notification);
        }
        // Sent for every message that reaches createNotification, shown or not, so screens
        // listening for CUSTOM_ACTION can reload.
        Intent intent = new Intent(CUSTOM_ACTION);
        intent.putExtra("refresh", "ref");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }




    /**
     * Downloads and decodes an image over HTTP and blocks until the body is read; returns null on
     * an IOException, and decodeStream also returns null when the bytes are not a decodable image.
     */
    public Bitmap getBitmapFromURL(String strURL) {
        try {
            URL url = new URL(strURL);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap = BitmapFactory.decodeStream(input);
            return myBitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Converts HTML to plain text with the one-argument fromHtml on every API level, e.g.
     * "<i>Hi</i>" gives "Hi".
     */
    public String htmlToStringFilter(String filterString) {
        String result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(filterString).toString();
        } else {
            result = Html.fromHtml(filterString).toString();
        }
        return result;
    }


    /**
     * Returns the value as text, or an empty string when the key is absent, the object is null, or
     * the value is JSON null, which getString renders as "null"; e.g. {"id":null} gives "", and so
     * does the literal string "null".
     */
    private String getObjectvalue(JSONObject message, String value) {
        String s = "";
        try {
            s = message.getString(value).toString();
            if (!s.equals(("null"))) {
                return s;
            } else
                return "";
        } catch (NullPointerException e) {
            return "";
        } catch (JSONException e) {
            return "";
        }
    }
}
