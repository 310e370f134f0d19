package com.fenvabex.huaweiad.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvabex.fm.ads.enums.EventEnum;
import com.fenvabex.game.AppStart;
import com.fenvabex.game.MainActivity;
import com.fenvabex.huaweiad.R;
import com.huawei.openalliance.ad.inter.AdServer;
import com.huawei.openalliance.ad.inter.data.StandInAd;
import com.huawei.openalliance.ad.views.AppDownloadButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HWNativeInterAdTest {

    private static final String SLOT = "testb4znbuh3n2";
    /**
     * A file URI to a drawable in the source tree, so Picasso reads a local image rather than the
     * network.
     */
    private static final String IMAGE = "file://" + new File("src/main/res/drawable/ad_close.png").getAbsolutePath();

    private ActivityController<? extends MainActivity> controller;
    private MainActivity activity;
    private HWNativeInterAd ad;
    private final List<EventEnum> events = new ArrayList<>();

    @Before
    public void launch() throws Exception {
        controller = AppStart.launch();
        activity = controller.get();
        ad = activity.interAd;
        // Added after launch, so events holds only what happens once the test begins.
        ad.addListener((source, event) -> events.add(event));
    }

    private static StandInAd nativeAd(String title, String image, boolean valid, boolean expired, boolean appDownload) {
        return new StandInAd(title, "label " + title, image, valid, expired, appDownload);
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /** The overlay's box: the ad view and the close button. */
    private ViewGroup box() {
        // Assumes exactly one overlay child in content; calling this with nothing shown throws.
        return (ViewGroup) ((ViewGroup) content().getChildAt(0)).getChildAt(0);
    }

    private TextView closeButton() {
        return (TextView) box().getChildAt(1);
    }

    private void showServed(StandInAd... served) throws InterruptedException {
        for (StandInAd nativeAd : served) {
            AdServer.queue(SLOT, nativeAd);
        }
        // show is called before load; the test expects load's answer to put the ad on screen only
        // when show asked for it.
        ad.show();
        ad.load();
        // Stops as soon as the overlay appears or the ad closes, e.g. when the image fails.
        AppStart.idleUntil(() -> content().getChildCount() > 0 || events.contains(EventEnum.CLOSE));
    }

    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertClosed() {
        assertEquals(EventEnum.CLOSE, events.get(events.size() - 1));
        assertEquals(0, content().getChildCount());
        // Closing must leave these three immersive flags set on the decor view; the mask ignores
        // all other flags.
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
    }

    @Test
    public void showThenLoadPutsTheLastServedAdOverTheActivity() throws Exception {
        // Both ads arrive in one load answer; the assertions expect the last one, second, to be
        // drawn.
        showServed(nativeAd("first", IMAGE, true, false, false), nativeAd("second", IMAGE, true, false, false));

        assertEquals(1, content().getChildCount());
        assertTrue(content().getChildAt(0).isShown());
        assertEquals("second", ((TextView) activity.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("label second", ((TextView) activity.findViewById(R.id.ad_label)).getText().toString());
        assertEquals("广告", ((TextView) activity.findViewById(R.id.ad_logo)).getText().toString());
        Drawable image = ((ImageView) activity.findViewById(R.id.inter_iv)).getDrawable();
        assertNotNull(image);
        // The width of the decoded IMAGE drawable, proving the picture came from that file.
        assertEquals(64, image.getIntrinsicWidth());
        assertEquals(ad.getDefaultWidth(), box().getLayoutParams().width);
        assertEquals(ad.getDefaultHeight(), box().getLayoutParams().height);
        assertEquals(View.VISIBLE, closeButton().getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ad_download).getVisibility());
        // START and REWARDED come in either order: REWARDED follows the image, which may come from Picasso's cache.
        assertEquals(EnumSet.of(EventEnum.LOAD, EventEnum.LOAD_SUCCESS, EventEnum.START, EventEnum.REWARDED), EnumSet.copyOf(events));
        // Together with the set above, four events means no event was sent twice.
        assertEquals(4, events.size());
    }

    @Test
    public void expiredOrInvalidAdOrNoShowPutsNothingOnScreen() {
        // Each refused ad is shown and loaded in turn; neither may reach the screen.
        for (StandInAd served : new StandInAd[]{nativeAd("expired", IMAGE, true, true, false), nativeAd("invalid", IMAGE, false, false, false)}) {
            AdServer.queue(SLOT, served);
            ad.show();
            ad.load();
            idle(10);
        }
        // After close, a load with no pending show must also put nothing up.
        ad.close();
        AdServer.queue(SLOT, nativeAd("unasked", IMAGE, true, false, false));
        ad.load();
        idle(10);

        assertEquals(0, content().getChildCount());
        assertFalse(events.contains(EventEnum.START));
    }

    @Test
    public void closeButtonAppearsAfterTheDelayCountsDownThenCloses() throws Exception {
        // Set before onCreate and before showing: a 2 s delay before the button appears, then a 3
        // s countdown before it can be clicked.
        ad.btCountdown(3);
        ad.btExposureDelay(2);
        ad.onCreate();
        showServed(nativeAd("timed", IMAGE, true, false, false));

        assertEquals(View.GONE, closeButton().getVisibility());
        // 2100 ms passes the 2 s delay with 100 ms to spare.
        idle(2100);
        assertEquals(View.VISIBLE, closeButton().getVisibility());
        assertFalse(closeButton().isClickable());
        assertEquals(R.drawable.ad_close_background, shadowOf(closeButton().getBackground()).getCreatedFromResId());
        // Another 3 s finishes the countdown, at 5.1 s in total; the background switches from the
        // countdown drawable to the close icon.
        idle(3000);
        assertTrue(closeButton().isClickable());
        assertEquals(R.drawable.ad_close, shadowOf(closeButton().getBackground()).getCreatedFromResId());

        closeButton().performClick();

        assertClosed();
    }

    @Test
    public void clickOnTheAdSendsClickAndCloses() throws Exception {
        showServed(nativeAd("clicked", IMAGE, true, false, false));

        // A click anywhere on the ad layout must send CLICK just before CLOSE.
        activity.findViewById(R.id.inter_pps_layout).performClick();

        assertEquals(EventEnum.CLICK, events.get(events.size() - 2));
        assertClosed();
    }

    @Test
    public void imageThatFailsToLoadCloses() throws Exception {
        // A path that does not exist makes the image load fail, which must close without REWARDED.
        showServed(nativeAd("broken", "file:///no/such/image.png", true, false, false));

        assertFalse(events.contains(EventEnum.REWARDED));
        assertClosed();
    }

    @Test
    public void appDownloadAdClosesOnResumeOnceTheInstallStarted() throws Exception {
        showServed(nativeAd("app", IMAGE, true, false, true));
        AppDownloadButton download = activity.findViewById(R.id.ad_download);
        assertEquals(View.VISIBLE, download.getVisibility());
        // A pause and resume before the download is clicked must keep the overlay.
        controller.pause().resume();
        assertEquals(1, content().getChildCount());

        download.performClick();
        // After the click starts the install, the next resume closes the ad.
        controller.pause().resume();

        assertEquals(AppDownloadButton.AppStatus.INSTALLING, download.getStatus());
        assertClosed();
    }

    @Test
    public void loadFailureReloadsOnceAfterOneSecondThenStops() throws Exception {
        ad.load();
        idle(10);
        // With nothing queued, the single load fails at once.
        assertEquals(Arrays.asList(EventEnum.LOAD, EventEnum.LOAD_FAILED), events);
        // One second later exactly one reload happens; the further 5 s proves there is no second
        // retry.
        idle(1000);
        assertEquals(Arrays.asList(EventEnum.LOAD, EventEnum.LOAD_FAILED, EventEnum.LOAD, EventEnum.LOAD_FAILED), events);
        idle(5000);
        assertEquals(4, events.size());
    }

    @Test
    public void destroyingTheActivitySendsDestroy() {
        controller.destroy();

        // A clean destroy sends only DESTROY, with no CLOSE.
        assertEquals(Arrays.asList(EventEnum.DESTROY), events);
    }
}
