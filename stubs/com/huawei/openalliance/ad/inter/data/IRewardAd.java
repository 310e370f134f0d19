/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {

    boolean isValid();

    boolean isExpired();

    boolean hasShown();

    void show(Context context, IRewardAdStatusListener listener);
}
