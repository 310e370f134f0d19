/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {

    private static HiAd instance;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    /**
     * The stand-in collects no user info, so there is nothing to switch.
     */
    public void enableUserInfo(boolean enable) {
    }
}
