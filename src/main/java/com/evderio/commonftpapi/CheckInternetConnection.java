/*
 * Reports connectivity by asking a new ConnectionDetector, built for the given context, whether it
 * is connecting to the internet.
 */
package com.evderio.commonftpapi;

import android.content.Context;

import com.evderio.modicare.utils.ConnectionDetector;

public class CheckInternetConnection {

    public static boolean isConnected(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet();
    }
}
