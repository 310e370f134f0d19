/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.List;
import java.util.Map;

public class RewardAdLoader implements IRewardAdLoader {

    private final String[] slotIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] slotIds) {
        this.slotIds = slotIds;
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main looper with the ads queued in AdServer for the slot ids.
     */
    @Override
    public void loadAds(int adType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<IRewardAd>> ads = AdServer.take(slotIds, IRewardAd.class);
                if (ads.isEmpty()) {
                    listener.onAdFailed(AdServer.NO_AD);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }
}
