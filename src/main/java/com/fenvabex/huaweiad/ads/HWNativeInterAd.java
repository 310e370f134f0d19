/*
 * Shows a Huawei native ad as an interstitial: onCreate builds a centred white frame that holds
 * the inflated ad layout and a countdown close button, load() asks a NativeAdLoader for ads, and
 * InterAdListener fills the layout from the ads it receives. The ad goes on screen only when
 * show() has set showStatus before the load result arrives. In that case the first image is
 * fetched with Picasso, and on success attachToWindow hands the frame to the displayer and starts
 * the close-button timers. close() clears showStatus, reapplies immersive mode and removes the
 * view; it is reached from the close button, an ad click, an image error or an install-state check
 * in onResume. A failed load is retried once.
 */
package com.fenvabex.huaweiad.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.AppDownloadButton;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.fenvabex.fm.ads.common.BaseAdsImp;
import com.fenvabex.fm.ads.common.IInterstitial;
import com.fenvabex.fm.ads.enums.EventEnum;
import com.fenvabex.fm.ads.enums.ImplementWayEnum;
import com.fenvabex.fm.ads.enums.PlatformEnum;
import com.fenvabex.fm.ads.enums.PositionEnum;
import com.fenvabex.huaweiad.MyApplication;
import com.fenvabex.huaweiad.R;
import com.fenvabex.utils.BuildConfigUtils;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.LogUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

public class HWNativeInterAd extends BaseAdsImp implements IInterstitial {

    public HWNativeInterAd(Activity hostActivity) {
        super(hostActivity);
    }

    /**
     * Copied from the last ad handled in onAdsLoaded; together with showStatus they decide whether
     * that ad is displayed.
     */
    private boolean isValid;
    private boolean isExpired;
    /**
     * Set by show() and cleared by close(); onAdsLoaded reads it to decide whether a freshly
     * loaded ad goes on screen.
     */
    private boolean showStatus;
    /**
     * Counts consecutive load failures for retryLoadInter; any successful load resets it to 1.
     */
    private int retryCount = 1;
    // inter params
    private View interView;
    private ImageView interIv;
    private TextView interAdLogo;
    private TextView interAdLabel;
    private TextView interAdTitle;
    private AppDownloadButton interAdDownload;
    private PPSNativeView interPpsLayout;
    /**
     * Image list of the last ad registered; intoView uses only its first entry.
     */
    private List<ImageInfo> interImage;
    private NativeAdLoader interAdLoader;
    /**
     * interParent is the root handed to the displayer; interGroup, centred inside it, is refilled
     * with interView and the close button on every display.
     */
    private RelativeLayout interParent;
    private ViewGroup interGroup;

    @Override
    public void onCreate() {
        super.onCreate();
        // The close button and its timers are built here from mCount and mDelayShowCount, so
        // btCountdown and btExposureDelay only affect the timers when they are called before
        // onCreate.
        createCloseButton();
        interView = getHostActivity().getLayoutInflater().inflate(R.layout.interview, null);
        interParent = new RelativeLayout(getHostActivity());
        interGroup = new FrameLayout(getHostActivity());
        interIv = interView.findViewById(R.id.inter_iv);
        interAdLogo = interView.findViewById(R.id.ad_logo);
        interAdLabel = interView.findViewById(R.id.ad_label);
        interAdTitle = interView.findViewById(R.id.ad_title);
        interAdDownload = interView.findViewById(R.id.ad_download);
        interPpsLayout = interView.findViewById(R.id.inter_pps_layout);
        // A click on the ad area records a CLICK event and closes the interstitial at once.
        interPpsLayout.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {

            @Override
            public void onClick(View view) {
                LogUtils.D("inter click refresh");
                event(EventEnum.CLICK);
                close();
            }

        });
        RelativeLayout.LayoutParams params;
        // In portrait the frame is scaled from the default size. For a default of 690 x 300 px,
        // the width is 690 / 0.69 * 0.9 = 900 and the height is 300 * 1.6 = 480.
        if (BuildConfigUtils.getScreenOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            params = new RelativeLayout.LayoutParams((int) ((getDefaultWidth() / 0.69F) * 0.9F), (int) (getDefaultHeight() * 1.6F));
        } else {
            params = new RelativeLayout.LayoutParams(getDefaultWidth(), getDefaultHeight());
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        interGroup.setBackgroundResource(R.color.hiad_emui_white);
        interParent.addView(interGroup, params);
    }

    @Override
    public void onResume() {
        // When the host resumes and the download button reports an install in progress or done,
        // the interstitial closes. The null check on getStatus matters because a switch on a null
        // enum throws.
        if (interParent != null && interParent.isShown() && interAdDownload.getStatus() != null) {
            switch (interAdDownload.getStatus()) {
                case INSTALLING:
                case INSTALL:
                case INSTALLED:
                    close();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Each call builds a new loader and listener, replacing the previous loader reference.
     */
    private void createInter() {
        HiAd.getInstance(getHostActivity()).enableUserInfo(true);
        interAdLoader = new NativeAdLoader(getHostActivity(), new String[]{getPosId()});
        interAdLoader.setListener(new InterAdListener());
        // Results arrive in InterAdListener; nothing is shown unless show() was called first.
        interAdLoader.loadAds(4, MyApplication.testOrFormal);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        event(EventEnum.DESTROY);
        if (interAdLoader != null) {
            // Only drops the reference; an in-flight load can still call InterAdListener afterwards.
            interAdLoader = null;
        }
    }

    @Override
    public void load() {
        createInter();
        event(EventEnum.LOAD);
    }

    @Override
    public void close() {
        event(EventEnum.CLOSE);
        showStatus = false;
        hideBottomUIMenu();
        closeAdByDisplayer();
    }

    @Override
    public boolean show() {
        showStatus = true;
        return true;
    }

    @Override
    public PositionEnum position() {
        return PositionEnum.INTERSTITIAL;
    }

    @Override
    public PlatformEnum platform() {
        return PlatformEnum.HUAWEI_GAME;
    }

    @Override
    public ImplementWayEnum origin() {
        return ImplementWayEnum.NATIVE;
    }

    @Override
    public void btCountdown(int seconds) {
        // Values of 1 or less are ignored and mCount keeps its value, which is 0 by default. With
        // 0 the countdown finishes at once, so the close icon is clickable straight away.
        if (seconds > 1) mCount = seconds;
    }

    @Override
    public void exposureCD(int seconds) {
    }

    @Override
    public void promoExposureTime(int seconds) {
    }

    @Override
    public void btExposureDelay(int seconds) {
        // Seconds before the close button appears; it takes effect only if it is at least 1 when
        // createCloseButton runs.
        mDelayShowCount = seconds;
    }

    private TextView mCloseButton;
    private CountDownTimer mCountDownTimer;
    private CountDownTimer mShowCountDownTimer;
    private int mCount;
    private int mDelayShowCount;

    private void createCloseButton() {
        mCloseButton = new TextView(getHostActivity());
        mCloseButton.setBackgroundResource(R.drawable.ad_close_background);
        mCloseButton.setTextColor(Color.WHITE);
        mCloseButton.setTextSize(12);
        mCloseButton.setGravity(Gravity.CENTER);
        mCloseButton.setVisibility(View.GONE);
        mCloseButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ConvertUtils.dip2px(32), ConvertUtils.dip2px(32));
        params.gravity = Gravity.END | Gravity.TOP;
        mCloseButton.setLayoutParams(params);
        mCloseButton.setPadding(8, 8, 8, 8);
        mCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        // With a delay of at least 1 s, a second timer keeps the button hidden for that long, then
        // starts the countdown and reveals the button. Without it, attachToWindow starts the
        // countdown directly.
        if (mDelayShowCount >= 1) {
            mShowCountDownTimer = new CountDownTimer(mDelayShowCount * 1000, 1000) {
                @Override
                public void onTick(long l) {

                }

                @Override
                public void onFinish() {
                    if (mCountDownTimer != null) {
                        mCountDownTimer.start();
                        if (mCloseButton != null) {
                            mCloseButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            };

        }
        mCountDownTimer = new CountDownTimer(mCount * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCloseButton != null) {
                    // Shows the remaining seconds rounded, so 4600 ms left reads 5 and 400 ms
                    // reads 0, and the button ignores clicks meanwhile.
                    mCloseButton.setText(String.valueOf(Math.round(millisUntilFinished / 1000f)));
                    mCloseButton.setBackgroundResource(R.drawable.ad_close_background);
                    mCloseButton.setClickable(false);
                }
            }

            @Override
            public void onFinish() {
                if (mCloseButton != null) {
                    mCloseButton.setText("");
                    // Swaps the number for the close icon and makes the button clickable; its
                    // listener calls close().
                    mCloseButton.setBackgroundResource(R.drawable.ad_close);
                    mCloseButton.setClickable(true);
                }
                cancel();
            }
        };
    }


    private void intoView() {
        // With no images, or a null first image, nothing is displayed and no callback fires.
        if (interImage != null && interImage.size() > 0) {
            final ImageInfo imageInfo = interImage.get(0);
            if (imageInfo != null) {
                LogUtils.D("inter imageInfo:" + imageInfo.getUrl());
                // Display waits for the image: only a successful Picasso load attaches the view,
                // and a failed load closes instead.
                Picasso.get().load(imageInfo.getUrl()).into(interIv, new Callback() {
                    @Override
                    public void onSuccess() {
                        attachToWindow();
                    }

                    @Override
                    public void onError(Exception e) {
                        close();
                    }
                });
            }
        }
    }

    private void attachToWindow() {
        // If the frame is already on screen, it is removed first so the displayer never holds it
        // twice.
        if (interParent.isShown()) {
            closeAdByDisplayer();
        }
        showAdByDisplayer(interParent);
        if (mShowCountDownTimer != null) {
            mShowCountDownTimer.start();
            mCloseButton.setVisibility(View.GONE);
        } else {
            mCountDownTimer.start();
            mCloseButton.setVisibility(View.VISIBLE);
        }
        if (interView != null) {
            // removeAllViews must come first, because a view can have only one parent and
            // re-adding interView or mCloseButton while still attached would throw.
            interGroup.removeAllViews();
            interGroup.addView(interView);
            interGroup.addView(mCloseButton);
        }
        event(EventEnum.REWARDED);
    }

    private void hideBottomUIMenu() {
        getHostActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    private class InterAdListener implements NativeAdListener {

        @Override
        public void onAdsLoaded(Map<String, List<INativeAd>> ad) {
            LogUtils.D("onAdsLoaded, ad.size:" + ad.size());
            event(EventEnum.LOAD_SUCCESS);
            retryCount = 1;
            // Every ad in every list is applied in turn, so each ad overwrites the fields and
            // registration of the one before, and the last ad decides.
            for (String key : ad.keySet()) {
                List<INativeAd> list = ad.get(key);
                if (list == null || list.isEmpty()) {
                    continue;
                }
                for (INativeAd nativeAd : list) {
                    interImage = nativeAd.getImageInfos();
                    isValid = nativeAd.isValid();
                    isExpired = nativeAd.isExpired();
                    interAdLogo.setText(R.string.ad_mark);
                    interAdLogo.setBackgroundResource(R.drawable.ad_native_right_tag);
                    interAdLabel.setBackgroundResource(R.drawable.ad_native_left_tag);
                    interAdLabel.setText(nativeAd.getLabel());
                    interAdTitle.setText(nativeAd.getTitle() == null ? "" : nativeAd.getTitle());
                    interPpsLayout.register(nativeAd);
                    // The download button is shown and pinned bottom centre at 200 x 20 dp only
                    // when the native view accepts it; otherwise it is hidden.
                    if (interPpsLayout.register(interAdDownload)) {
                        interAdDownload.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ConvertUtils.dip2px(200), ConvertUtils.dip2px(20));
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        interAdDownload.setLayoutParams(params);
                        interAdDownload.refreshStatus();
                    } else {
                        interAdDownload.setVisibility(View.GONE);
                    }
                }
            }
            LogUtils.D("inter:" + isExpired + "|" + isValid);
            // START is reported when display begins, before the image has loaded, so an image
            // error can still close the ad right after.
            if (showStatus && !isExpired && isValid) {
                intoView();
                event(EventEnum.START);
            }
        }

        @Override
        public void onAdFailed(int errorCode) {
            LogUtils.E("onAdFailed:" + errorCode);
            event(EventEnum.LOAD_FAILED);
            retryLoadInter();
        }
    }

    private void retryLoadInter() {
        // Second consecutive failure resets the counter and stops, as does a loaded ad; the first
        // failure reloads after retryCount seconds (1 s).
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
