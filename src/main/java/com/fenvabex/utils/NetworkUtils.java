/*
 * Reports whether there is an active network and it is connected, through the application context.
 * With no active network, getActiveNetworkInfo returns null and the result is false.
 */
package com.fenvabex.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenvabex.huaweiad.MyApplication;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isInternetConnected() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
