/*
 * Builds the interstitial and the rewarded ad on this activity in onCreate, then calls their
 * onCreate; only the interstitial gets onResume, and both ads are destroyed before the activity
 * itself.
 */
package com.fenvabex.game;

import android.app.Activity;
import android.os.Bundle;

import com.fenvabex.huaweiad.ads.HWNativeInterAd;
import com.fenvabex.huaweiad.ads.HWRewardAd;

/**
 * The launcher: creates the two ads on itself and hands its life cycle on to them.
 */
public class MainActivity extends Activity {

    public HWNativeInterAd interAd;
    public HWRewardAd rewardAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interAd = new HWNativeInterAd(this);
        rewardAd = new HWRewardAd(this);
        interAd.onCreate();
        rewardAd.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        interAd.onResume();
    }

    @Override
    protected void onDestroy() {
        // Called before super.onDestroy, so both ads still have their host activity while they
        // send DESTROY.
        interAd.onDestroy();
        rewardAd.onDestroy();
        super.onDestroy();
    }
}
