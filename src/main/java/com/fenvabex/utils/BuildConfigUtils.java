/*
 * Maps the build's orientation string to a Configuration constant. The match is exact and
 * case-sensitive, so any other text, such as Landscape or an empty value, gives
 * ORIENTATION_UNDEFINED.
 */
package com.fenvabex.utils;

import android.content.res.Configuration;

import com.fenvabex.game.BuildConfig;

public final class BuildConfigUtils {

    private BuildConfigUtils() {
    }

    /**
     * The app's orientation from BuildConfig.APP_SCREEN_ORIENTATION, as a Configuration.ORIENTATION_* value.
     */
    public static int getScreenOrientation() {
        switch (BuildConfig.APP_SCREEN_ORIENTATION) {
            case "landscape":
                return Configuration.ORIENTATION_LANDSCAPE;
            case "portrait":
                return Configuration.ORIENTATION_PORTRAIT;
            default:
                return Configuration.ORIENTATION_UNDEFINED;
        }
    }
}
