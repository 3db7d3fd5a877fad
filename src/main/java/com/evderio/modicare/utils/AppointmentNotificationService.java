/*
 * Declares an IntentService whose onHandleIntent does nothing, so each intent it receives is taken
 * off its queue and dropped.
 */
package com.evderio.modicare.utils;

import android.app.IntentService;
import android.content.Intent;

public class AppointmentNotificationService extends IntentService {
    /**
     * The system creates declared services through a public no-argument constructor, and the
     * string names the worker thread.
     */
    public AppointmentNotificationService() {
        super("name");
    }

    public AppointmentNotificationService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

    }
}
