/*
 * Boots the real application and launcher, then checks the application class, the interstitial's
 * host and that the rewarded ad, loaded during startup, plays.
 */
package com.fenvabex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvabex.huaweiad.MyApplication;
import com.huawei.openalliance.ad.inter.AdServer;
import com.huawei.openalliance.ad.inter.data.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCreatesBothAdsAndLoadsTheRewardAdByItsManifestSlotId() throws Exception {
        AdServer.queue("testx9dtjwj8hp", new StandInAd("t", "l", null, true, false, false));

        MainActivity activity = AppStart.launch().get();

        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(activity, activity.interAd.getHostActivity());
        assertTrue(activity.rewardAd.show());
    }
}
