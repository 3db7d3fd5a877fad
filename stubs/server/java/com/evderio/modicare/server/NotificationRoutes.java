/*
 * Part of the replacement server, which stands in for the app's backend services: the notification API
 * (notification-api.vendor.example). Each member's notifications are seeded from data/notifications.json and
 * kept in memory, listed newest first page by page and marked read; the media a notification names is served
 * from data/media/notification/.
 */
package com.evderio.modicare.server;

import static com.evderio.modicare.server.ReplacementServer.error;
import static com.evderio.modicare.server.ReplacementServer.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Notification pages are 1-based with five per page, so page 2 holds indices 5 to 9 of the
 * member's list. That list is rebuilt on every call by filtering the shared in-memory list on
 * mcaNo and sorting by the notificationDate string, newest first. Marking a message read and
 * pushing a new one change that shared list in place. Every reply goes through view, which returns
 * a copy without mcaNo.
 */
class NotificationRoutes {

    static final String HOST = "notification-api.vendor.example";
    private static final String DOWNLOAD = HOST + "/api/notification/download/";
    static final int PAGE_SIZE = 5;

    private final ReplacementServer server;
    private final List<JsonObject> notifications = new ArrayList<>();  // each with the member's mcaNo

    NotificationRoutes(ReplacementServer server) throws IOException {
        this.server = server;
        for (JsonElement n : ReplacementServer.read("notifications.json").getAsJsonArray()) {
            notifications.add(n.getAsJsonObject());
        }
        server.route("GET", HOST, "api/notification/{mca}/{page}", this::page);
        server.route("PUT", HOST, "api/notification/{mca}/{messageId}", this::markRead);
    }

    /** GET api/notification/download/{file} is the media file notification/{file}; other paths stay as they are. */
    static String mediaPath(String path) {
        return path.startsWith(DOWNLOAD)
                ? ReplacementServer.MEDIA + "/notification/" + path.substring(DOWNLOAD.length()) : path;
    }

    /** GET api/notification/{mca}/{page}: NotificationActivity reads count.pageCount, count.unreadCount and result. */
    private JsonElement page(ReplacementServer.Request r) {
        List<JsonObject> mine = of(member(r));
        int page;
        try {
            page = Integer.parseInt(r.params.get("page"));
        } catch (NumberFormatException e) {
            throw new ReplacementServer.Reply(400, error("page must be a number"));
        }
        int unread = 0;
        for (JsonObject n : mine) {
            if (!n.get("hasRead").getAsBoolean()) {
                unread++;
            }
        }
        JsonArray result = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < mine.size() && i < page * PAGE_SIZE; i++) {
            result.add(view(mine.get(i)));
        }
        JsonObject count = new JsonObject();
        count.addProperty("pageCount", (mine.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        count.addProperty("unreadCount", unread);
        JsonObject answer = new JsonObject();
        answer.add("count", count);
        answer.add("result", result);
        return answer;
    }

    /** PUT api/notification/{mca}/{messageId}: FullViewNotification marks the message read (it only logs the answer). */
    private JsonElement markRead(ReplacementServer.Request r) {
        String messageId = r.params.get("messageId");
        for (JsonObject n : of(member(r))) {
            if (s(n, "messageId").equals(messageId)) {
                if (!n.get("hasRead").getAsBoolean()) {
                    n.addProperty("hasRead", true);
                    n.addProperty("readDate", now());
                }
                return view(n);
            }
        }
        throw new ReplacementServer.Reply(404, error("no such notification"));
    }

    private String member(ReplacementServer.Request r) {
        String mca = r.params.get("mca");
        if (!server.members.containsKey(mca)) {
            throw new ReplacementServer.Reply(404, error("no such member"));
        }
        return mca;
    }

    /** A message the backend pushes to a member is kept with the member's others, unread. */
    void pushed(String mca, JsonObject sender) {
        JsonObject n = sender.deepCopy();
        n.addProperty("mcaNo", mca);
        n.addProperty("hasRead", false);
        n.addProperty("notificationDate", now());
        notifications.add(n);
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** The member's notifications, newest first. */
    private List<JsonObject> of(String mca) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : notifications) {
            if (s(n, "mcaNo").equals(mca)) {
                mine.add(n);
            }
        }
        mine.sort((a, b) -> s(b, "notificationDate").compareTo(s(a, "notificationDate")));
        return mine;
    }

    private static JsonObject view(JsonObject n) {
        JsonObject item = n.deepCopy();
        item.remove("mcaNo");
        return item;
    }
}
