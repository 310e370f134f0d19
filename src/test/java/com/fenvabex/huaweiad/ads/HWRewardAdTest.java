/*
 * Tests the rewarded ad, which loads during launch; ads are queued before launch and the listener
 * is added afterwards, so the startup load is seen only in the log. Covers playing, refusing
 * expired or invalid ads, failed loads with and without a network, a missing or placeholder slot
 * id, and destroy.
 */
package com.fenvabex.huaweiad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;

import com.fenvabex.fm.ads.enums.EventEnum;
import com.fenvabex.game.AppStart;
import com.fenvabex.game.MainActivity;
import com.huawei.openalliance.ad.inter.AdServer;
import com.huawei.openalliance.ad.inter.data.StandInAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWRewardAdTest {

    private static final String SLOT = "testx9dtjwj8hp";

    private final List<EventEnum> events = new ArrayList<>();

    /**
     * Null queues nothing, so the startup load fails.
     */
    private HWRewardAd launchWithServed(StandInAd served) throws Exception {
        if (served != null) {
            AdServer.queue(SLOT, served);
        }
        HWRewardAd ad = AppStart.launch().get().rewardAd;
        ad.addListener((source, event) -> events.add(event));
        return ad;
    }

    private static List<String> logs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("fenvabex")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showPlaysTheLoadedAdAndLoadsTheNextOne() throws Exception {
        HWRewardAd ad = launchWithServed(new StandInAd("video", "label", null, true, false, false));

        assertTrue(ad.show());

        // The startup LOAD and LOAD_SUCCESS happened before the listener existed, so they are
        // checked through the logged fenvabex lines.
        assertTrue(logs().containsAll(Arrays.asList("HUAWEI_GAME VIDEO event:LOAD", "HUAWEI_GAME VIDEO event:LOAD_SUCCESS")));
        // Pins the order: START, EXPOSURE and the next load's LOAD come before REWARDED, and CLOSE
        // appears twice.
        assertEquals(Arrays.asList(EventEnum.START, EventEnum.EXPOSURE, EventEnum.LOAD, EventEnum.REWARDED, EventEnum.CLOSE, EventEnum.CLOSE), events);
        // Callbacks called directly on the ad map to CLICK and EXPOSURE_ERROR, recorded at
        // positions 6 and 7 after the six playback events.
        ad.onAdClicked();
        ad.onAdError(1, 2);
        assertEquals(Arrays.asList(EventEnum.CLICK, EventEnum.EXPOSURE_ERROR), events.subList(6, 8));

        // The played ad is not played again; START stays at one.
        assertFalse(ad.show());
        assertEquals(1, Collections.frequency(events, EventEnum.START));
    }

    @Test
    public void expiredOrInvalidAdIsNotShownButReloaded() throws Exception {
        HWRewardAd ad = launchWithServed(new StandInAd("expired", "label", null, true, true, false));
        // Refusing the expired ad still starts a reload; the invalid ad queued next is taken by
        // that reload.
        assertFalse(ad.show());
        AdServer.queue(SLOT, new StandInAd("invalid", "label", null, false, false, false));
        idle(10);
        assertFalse(ad.show());

        // LOAD from refusing the expired ad, LOAD_SUCCESS for the invalid one, then LOAD again
        // after refusing it.
        assertEquals(Arrays.asList(EventEnum.LOAD, EventEnum.LOAD_SUCCESS, EventEnum.LOAD), events);
    }

    @Test
    public void loadFailureToastsAndReloadsOnceAfterOneSecond() throws Exception {
        launchWithServed(null);
        // The startup load's failure, with a network present, gives this no-ad toast once.
        assertEquals("暂无广告，请稍后再试...", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        idle(1000);
        // After 1 s the reload runs and fails; the 5 s after show no further retry.
        idle(5000);

        // Only the reload's events are recorded, since the startup load answered before the
        // listener was added.
        assertEquals(Arrays.asList(EventEnum.LOAD, EventEnum.LOAD_FAILED), events);
        // The reload's failure gives no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void loadFailureWithoutNetworkToastsNetworkError() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network makes NetworkUtils report no connection, so the failure
        // toast becomes the network-error text.
        shadowOf(manager).setActiveNetworkInfo(null);

        launchWithServed(null);

        assertEquals("网络错误，请连接网络后重试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingOrPlaceholderSlotIdLoadsNothing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the shadow package manager's own meta-data, which getPosId reads through
        // getApplicationInfo.
        Bundle metaData = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        // A placeholder slot id must be treated like a missing one.
        metaData.putString("HUAWEI_GAME_VIDEO", "****");
        MainActivity activity = AppStart.launch().get();
        // With the key removed, getPosId returns null and the extra ad's onCreate logs the warning
        // again.
        metaData.remove("HUAWEI_GAME_VIDEO");
        assertNull(activity.rewardAd.getPosId());
        new HWRewardAd(activity).onCreate();

        // One warning for the placeholder at launch, one for the missing key.
        assertEquals(2, logs().stream().filter("Please Checking AndroidManifest."::equals).count());
        // No event was logged for the video ad, so neither case started a load.
        assertFalse(logs().stream().anyMatch(message -> message.startsWith("HUAWEI_GAME VIDEO")));
    }

    @Test
    public void destroyingTheActivitySendsDestroy() throws Exception {
        ActivityController<? extends MainActivity> controller = AppStart.launch();
        controller.get().rewardAd.addListener((source, event) -> events.add(event));

        controller.destroy();

        assertEquals(Arrays.asList(EventEnum.DESTROY), events);
    }
}
