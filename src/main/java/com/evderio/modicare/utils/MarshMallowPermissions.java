/*
 * Asks for both storage permissions in a single runtime request from the given activity, using a
 * fixed request code that the activity's result callback can match.
 */
package com.evderio.modicare.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MarshMallowPermissions {

    public static final int READ_WRITE_PERMISSION_REQUEST_CODE = 3;

    private final Activity activity;

    public MarshMallowPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for storage read and write unless both are granted already.
     */
    public void requestReadWritePermission() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The first missing permission sends one request for both and ends the loop, so one call
        // opens the dialog at most once; when both are already granted, nothing happens.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, READ_WRITE_PERMISSION_REQUEST_CODE);
                return;
            }
        }
    }
}
