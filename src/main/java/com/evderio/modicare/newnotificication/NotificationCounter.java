/*
 * Holds an int id, an int counter and a message id; the ints start at 0 and messageId at null
 * until their setters run, and nothing here increments the counter.
 */
package com.evderio.modicare.newnotificication;

public class NotificationCounter {
    private int id;
    private int notificationCounter;
    private String messageId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(int notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
