package com.fenvabex.huaweiad;

import android.app.Application;
import android.content.Context;

import com.fenvabex.game.BuildConfig;

public class MyApplication extends Application {

    /**
     * Passed to loadAds: true asks the ad SDK for test ads.
     */
    public static boolean testOrFormal = BuildConfig.DEBUG;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context, for the utilities.
     */
    public static Context getContext() {
        return context;
    }
}
