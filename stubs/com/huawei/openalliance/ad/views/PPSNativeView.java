/*
 * Stand-in of the Huawei ads SDK (served by no registry here): only the members this app calls.
 */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.StandInAd;

/**
 * Holds a native ad's views; a click on it after register(ad) goes to the click listener.
 */
public class PPSNativeView extends RelativeLayout {

    public interface OnNativeAdClickListener {
        void onClick(View view);
    }

    private OnNativeAdClickListener clickListener;
    private INativeAd nativeAd;

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnNativeAdClickListener(OnNativeAdClickListener listener) {
        clickListener = listener;
    }

    public void register(INativeAd ad) {
        nativeAd = ad;
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Binds the button to the registered ad; true only when that ad is an app download.
     */
    public boolean register(AppDownloadButton button) {
        boolean appDownload = nativeAd instanceof StandInAd && ((StandInAd) nativeAd).isAppDownload();
        button.status = appDownload ? AppDownloadButton.AppStatus.DOWNLOAD : null;
        return appDownload;
    }
}
