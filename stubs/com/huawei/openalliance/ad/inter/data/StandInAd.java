/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An ad served by the stand-in's AdServer, native or rewarded.
 */
public class StandInAd implements INativeAd, IRewardAd {

    private final String title;
    private final String label;
    private final List<ImageInfo> imageInfos = new ArrayList<>();
    private final boolean valid;
    private final boolean expired;
    private final boolean appDownload;
    private boolean shown;

    public StandInAd(String title, String label, String imageUrl, boolean valid, boolean expired, boolean appDownload) {
        this.title = title;
        this.label = label;
        if (imageUrl != null) {
            imageInfos.add(new ImageInfo(imageUrl));
        }
        this.valid = valid;
        this.expired = expired;
        this.appDownload = appDownload;
    }

    @Override
    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public boolean isExpired() {
        return expired;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public boolean isAppDownload() {
        return appDownload;
    }

    @Override
    public boolean hasShown() {
        return shown;
    }

    /**
     * Plays the ad through: shown, rewarded, completed, closed.
     */
    @Override
    public void show(Context context, IRewardAdStatusListener listener) {
        // Calls every callback at once, synchronously and in this fixed order, and never calls
        // onAdClicked; the SDK's rewarded ad reports these as the video actually plays.
        shown = true;
        listener.onAdShown();
        listener.onRewarded();
        listener.onAdCompleted();
        listener.onAdClosed();
    }
}
