package com.fenvabex.fm.ads.common;

/**
 * An interstitial ad with a timed close button.
 */
public interface IInterstitial {

    void close();

    void onResume();

    void btCountdown(int seconds);

    void exposureCD(int seconds);

    void promoExposureTime(int seconds);

    void btExposureDelay(int seconds);
}
