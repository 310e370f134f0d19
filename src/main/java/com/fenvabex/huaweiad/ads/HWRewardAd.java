/*
 * Wraps a Huawei rewarded-video ad; the class acts as both the loader's RewardAdListener and the
 * playback status listener. onCreate creates the loader and preloads, onAdsLoaded keeps the last
 * returned ad with its expired, valid and shown flags, and show() either plays that ad or starts a
 * new load. Every time an ad is shown another load begins, so a fresh ad is normally waiting for
 * the next show(). Load failures show a toast and retry once after a second.
 */
package com.fenvabex.huaweiad.ads;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.fenvabex.fm.ads.common.BaseAdsImp;
import com.fenvabex.fm.ads.enums.EventEnum;
import com.fenvabex.fm.ads.enums.ImplementWayEnum;
import com.fenvabex.fm.ads.enums.PlatformEnum;
import com.fenvabex.fm.ads.enums.PositionEnum;
import com.fenvabex.huaweiad.MyApplication;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.NetworkUtils;
import com.fenvabex.utils.ToastUtils;

import java.util.List;
import java.util.Map;

public class HWRewardAd extends BaseAdsImp implements RewardAdListener, IRewardAdStatusListener {

    public HWRewardAd(Activity hostActivity) {
        super(hostActivity);
    }

    /**
     * Counts consecutive load failures; retryLoadReward shows its toast only while the count is 1.
     */
    private int retryCount = 1;
    //reward params
    private IRewardAdLoader rewardAdLoader;
    private IRewardAd iRewardAd;
    private boolean isExpired;
    /**
     * isValid starts false, so a show() before any load result takes the reload branch and returns
     * false.
     */
    private boolean isValid;
    private boolean hasShown;

    @Override
    public void onCreate() {
        super.onCreate();
        // The loader is created only when a position id is set and differs from the literal
        // "****". Otherwise rewardAdLoader stays null and every load() does nothing.
        if (getPosId() != null && !TextUtils.equals("****", getPosId())) {
            rewardAdLoader = new RewardAdLoader(getHostActivity(), new String[]{getPosId()});
            rewardAdLoader.setListener(this);
            load();
        } else {
            LogUtils.W("Please Checking AndroidManifest.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        event(EventEnum.DESTROY);
        if (rewardAdLoader != null) {
            rewardAdLoader = null;
        }
    }

    @Override
    public void load() {
        if (rewardAdLoader != null) {
            event(EventEnum.LOAD);
            rewardAdLoader.loadAds(
                    4, MyApplication.testOrFormal
            );
        }
    }

    @Override
    public boolean show() {
        // An expired, invalid or already shown ad triggers a new load and reports failure to the caller.
        if (isExpired || !isValid || hasShown) {
            load();
            return false;
        }
        // Returns true even when none has loaded yet.
        if (!hasShown && iRewardAd != null) {
            // Marked before playing, so a second show() during playback takes the reload branch
            // instead of playing the same ad again.
            hasShown = true;
            iRewardAd.show(getHostActivity(), this);
        }
        return true;
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.VIDEO;
    }

    @Override
    public PlatformEnum platform() {
        return PlatformEnum.HUAWEI_GAME;
    }

    @Override
    public ImplementWayEnum origin() {
        return ImplementWayEnum.SDK;
    }

    @Override
    public void onAdShown() {
        LogUtils.D("reward onAdShown");
        event(EventEnum.START);
        event(EventEnum.EXPOSURE);
        // Starts loading the next ad as soon as this one is on screen; that result replaces
        // iRewardAd and takes hasShown from the new ad.
        load();
    }

    @Override
    public void onRewarded() {
    }

    @Override
    public void onAdClicked() {
        event(EventEnum.CLICK);
    }

    @Override
    public void onAdCompleted() {
        LogUtils.D("reward onAdCompleted");
        // A completed view is reported as REWARDED followed by CLOSE; onRewarded itself reports
        // nothing.
        event(EventEnum.REWARDED);
        event(EventEnum.CLOSE);
    }

    @Override
    public void onAdClosed() {
        LogUtils.D("reward onAdClosed");
        event(EventEnum.CLOSE);
    }

    @Override
    public void onAdError(int errorCode, int msg) {
        LogUtils.E("reward play onAdError:" + errorCode + "|" + msg);
        event(EventEnum.EXPOSURE_ERROR);
    }

    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> ad) {
        LogUtils.D("onAdsLoaded, ad.size:" + ad.size());
        event(EventEnum.LOAD_SUCCESS);
        retryCount = 1;
        for (String key : ad.keySet()) {
            List<IRewardAd> list = ad.get(key);
            if (list == null || list.isEmpty()) {
                continue;
            }
            // Each ad overwrites the previous one, so only the last ad of the last non-empty list
            // is kept.
            for (IRewardAd rewardAd : list) {
                iRewardAd = rewardAd;
                isExpired = rewardAd.isExpired();
                isValid = rewardAd.isValid();
                hasShown = rewardAd.hasShown();
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        LogUtils.E("onAdFailed:" + errorCode);
        event(EventEnum.LOAD_FAILED);
        retryLoadReward();
    }

    private void retryLoadReward() {
        // Only the first failure of a run shows a toast, and its text depends on whether a network
        // connection is available.
        if (retryCount == 1) {
            if (NetworkUtils.isInternetConnected()) {
                ToastUtils.show("暂无广告，请稍后再试...");
            } else {
                ToastUtils.show("网络错误，请连接网络后重试...");
            }
        }
        // Same pattern as the interstitial: one delayed retry after 1 s, then the counter resets;
        // a loaded ad resets it too.
        if (retryCount >= 2) {
            retryCount = 1;
        } else {
            getHANDLER().postDelayed(new Runnable() {

                @Override
                public void run() {
                    load();
                }
            }, retryCount * 1000L);
            retryCount++;
        }
    }
}
