package com.fenvabex.fm.ads.common;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.fenvabex.fm.ads.enums.EventEnum;
import com.fenvabex.fm.ads.enums.ImplementWayEnum;
import com.fenvabex.fm.ads.enums.PlatformEnum;
import com.fenvabex.fm.ads.enums.PositionEnum;
import com.fenvabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every ad: holds the host activity, reads the slot id from the manifest, reports events
 * to the registered listeners and puts the ad's view over the activity.
 */
public abstract class BaseAdsImp {

    /**
     * Receives every event of the ad it is registered on.
     */
    public interface EventListener {
        void onEvent(BaseAdsImp ad, EventEnum event);
    }

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final Activity hostActivity;
    private final List<EventListener> listeners = new ArrayList<>();
    private View displayedView;

    public BaseAdsImp(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    public abstract void load();

    public abstract boolean show();

    public abstract PositionEnum position();

    public abstract PlatformEnum platform();

    public abstract ImplementWayEnum origin();

    public Activity getHostActivity() {
        return hostActivity;
    }

    public Handler getHANDLER() {
        return HANDLER;
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    /**
     * The slot id: the application's meta-data named platform_position, e.g. HUAWEI_GAME_VIDEO;
     * null when the manifest has none.
     */
    public String getPosId() {
        try {
            ApplicationInfo info = hostActivity.getPackageManager()
                    .getApplicationInfo(hostActivity.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(platform().name() + "_" + position().name());
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public void event(EventEnum event) {
        LogUtils.D(platform() + " " + position() + " event:" + event);
        for (EventListener listener : listeners) {
            listener.onEvent(this, event);
        }
    }

    /**
     * 69% of the display's shorter side, in px.
     */
    public int getDefaultWidth() {
        DisplayMetrics metrics = hostActivity.getResources().getDisplayMetrics();
        return (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.69F);
    }

    /**
     * Two thirds of the default width (300 x 200).
     */
    public int getDefaultHeight() {
        return getDefaultWidth() * 2 / 3;
    }

    public void showAdByDisplayer(View view) {
        ViewGroup content = hostActivity.findViewById(android.R.id.content);
        content.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        displayedView = view;
    }

    public void closeAdByDisplayer() {
        if (displayedView != null && displayedView.getParent() != null) {
            ((ViewGroup) displayedView.getParent()).removeView(displayedView);
        }
        displayedView = null;
    }
}
