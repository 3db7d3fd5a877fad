/*
 * All the work happens in the constructor, so creating an instance is the request, and the
 * instance keeps nothing. On the dialog path, the answer arrives in the activity's
 * onRequestPermissionsResult under STORAGE_PERMISSION_REQUEST_CODE. The settings path uses
 * startActivity, which sends no result back, so the grant can only be seen by checking
 * Environment.isExternalStorageManager again later.
 */
package com.evderio.modicare.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks at once for the storage permission given: MANAGE_EXTERNAL_STORAGE through its settings
 * screen, any other through the permission dialog; nothing when it is held already.
 */
public class RequestManagePermission {

    public static final int STORAGE_PERMISSION_REQUEST_CODE = 4;

    public RequestManagePermission(Activity activity, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            // The all-files settings screen and isExternalStorageManager date from Android R, so
            // on older versions this branch does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }
        } else if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, STORAGE_PERMISSION_REQUEST_CODE);
        }
    }
}
