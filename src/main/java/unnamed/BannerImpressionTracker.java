/*
 * Counts timer ticks during which a banner layout is at least partly visible on screen, and
 * records another impression each time the count passes a threshold. start records the first
 * impression once. onTick, driven by TickTimer while shouldTick allows it, adds to visibleCount.
 * bindAdInfo sets the threshold from the adapter's config. Recording an impression means asking
 * the ad's adapter to load and show its own load request.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.smaato.sdk.video.vast.exceptions.cd.BusinessBannerLayout;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class BannerImpressionTracker implements TickTimer.TickListener {

    BusinessBannerLayout bannerLayout;
    TickTimer pollScheduler;
    /**
     * Threshold in visible ticks; 0 turns off repeat impressions.
     */
    int maxVisibleChecks = 120;
    int visibleCount;
    /**
     * Any non-zero value stops ticking, see shouldTick.
     */
    int obstructionFlag;
    boolean enabled = true;
    boolean started;

    public BannerImpressionTracker(BusinessBannerLayout bannerLayout) {
        this.bannerLayout = bannerLayout;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        recordImpression();
    }

    @Override
    public void onTick() {
        int[] loc = new int[]{0, 0};
        bannerLayout.getLocationOnScreen(loc);

        Rect parentVisRect = new Rect();
        // True when any part of the banner is visible; ticks where it is hidden leave the count
        // unchanged rather than resetting it.
        boolean parentVisible = bannerLayout.getLocalVisibleRect(parentVisRect);


        if (parentVisible) {
            visibleCount++;
        }

        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + visibleCount + StringFog.decrypt("") + maxVisibleChecks
                + StringFog.decrypt("") + parentVisible);
        // Once the banner has been visible for enough ticks, record another impression
        if (maxVisibleChecks > 0) {
            // The comparison is strict, so with the default 120 the impression fires on the 121st
            // visible tick, and counting then restarts from 0.
            if (visibleCount > maxVisibleChecks) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                visibleCount = 0;
                recordImpression();
            }
        }
    }

    public void bindAdInfo(AdSessionTracker adInfo) {
        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
        if (bannerLayout.mAdInfo != null) {
            int configId = bannerLayout.mAdInfo.getConfigTertiary();
            AdContainer adapter = AdSdkManager3.getInstance().getAdapter(configId);
            // When the adapter, its view or its config is missing, the previous threshold is kept.
            if (adapter != null && adapter.getView() != null && adapter.getView().config != null) {
                int obsFilter = adapter.getView().config.getVisibleCheckLimit();
                // A positive limit is raised to at least 10, so 4 becomes 10 and 50 stays 50; zero
                // or a negative limit gives 0.
                if (obsFilter > 0) {
                    maxVisibleChecks = Math.max(10, obsFilter);
                } else {
                    maxVisibleChecks = 0;
                }
            }
        }
        // The count is reset whether or not the threshold changed.
        visibleCount = 0;
        reset();
    }

    public void stopTracking() {
        // The null check lets this run safely before any timer has been set.
        if (null != pollScheduler) {
            pollScheduler.removeListener(this);
            pollScheduler.stop();
        }
    }

    public void onPause() {
        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
        stopTracking();
    }

    public void recordImpression() {

        AdSessionTracker adInfo = bannerLayout.mAdInfo;
        if (adInfo != null) {
            int configId = adInfo.getConfigTertiary();
            AdContainer adapter = AdSdkManager3.getInstance().getAdapter(configId);
            adapter.loadAndShow(adapter.getLoadRequest());
        }

    }

    public void setVisibleCount(int count) {
        visibleCount = count;
    }

    public void setObstruction(@NonNull View view, int friendlyObstructionClass) {
        obstructionFlag = friendlyObstructionClass;
    }

    public void reset() {
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Ticks only when no obstruction flag is set, the banner is VISIBLE and tracking is enabled.
     */
    @Override
    public boolean shouldTick() {
        if (obstructionFlag == 0) {
            return bannerLayout.getVisibility() == View.VISIBLE && enabled;
        }
        return false;
    }
}
