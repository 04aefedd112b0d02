/*
 * Reports whether the device has a connected active network; a missing connectivity service and no
 * active network both count as offline.
 */
package com.cynelin.ectsclient.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has an active network connection. */
public class Is_Online {
    private final Context context;

    public Is_Online(Context context) {
        this.context = context;
    }

    public boolean Is_Connected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
