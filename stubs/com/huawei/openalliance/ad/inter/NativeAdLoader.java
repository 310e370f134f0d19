/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.List;
import java.util.Map;

public class NativeAdLoader {

    private final String[] slotIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with the ads queued in AdServer for the slot ids.
     */
    public void loadAds(int adType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<INativeAd>> ads = AdServer.take(slotIds, INativeAd.class);
                if (ads.isEmpty()) {
                    listener.onAdFailed(AdServer.NO_AD);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }
}
