/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.fenvabex.utils;

import android.widget.Toast;

import com.fenvabex.huaweiad.MyApplication;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
