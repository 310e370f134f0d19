/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {

    private static HiAd instance;
    private boolean userInfoEnabled;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
