/*
 * Holds one notification item parsed from the notification API, with every field stored as a
 * string. It also carries values that the activity derives or copies onto each item. It implements
 * Serializable, so an item can be serialized as a whole.
 */
package com.evderio.modicare.newnotificication;

import java.io.Serializable;

public class NotificationPojo implements Serializable {
    private String messageTitle;
    private String messageText;
    private String messageUrl;
    /**
     * readableDate is the time-ago label the activity computes and uses as the group key.
     * unreadCount and pageCount repeat the response-level totals on every item of a page.
     */
    private String messageType,unreadCount,pageCount,readableDate;
    private String messageId;
    private String readDate;
    /**
     * The adapter compares this as text: "true", in any letter case, marks the item as read.
     */
    private String hasRead;
    private String notificationID;
    /**
     * Raw date string from the API. SortByDate compares it as text, and the activity parses it to
     * build readableDate.
     */
    private String notificationDate;

    public String getReadableDate() {
        return readableDate;
    }

    public void setReadableDate(String readableDate) {
        this.readableDate = readableDate;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(String unreadCount) {
        this.unreadCount = unreadCount;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public void setMessageUrl(String messageUrl) {
        this.messageUrl = messageUrl;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public void setMessageTitle(String messageTitle) {
        this.messageTitle = messageTitle;
    }

    public String getHasRead() {
        return hasRead;
    }

    public void setHasRead(String hasRead) {
        this.hasRead = hasRead;
    }

    public String getNotificationID() {
        return notificationID;
    }

    public void setNotificationID(String notificationID) {
        this.notificationID = notificationID;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
}
