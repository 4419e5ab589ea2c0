/*
 * Runs one ad slot's show cycle. requestAd takes the next tracker from the host's cache, tryLoad
 * checks the active flag and the host's enabled, can-show and attached states, and showAd puts the
 * tracker into the container given to attachContainer. Each rejection goes through failRequest or
 * finishWithError, which return the ad to the cache and ask the host for the next load. Display,
 * click, close and shown callbacks record timing events on the SessionTimer. The flags active,
 * failed and fetching, plus lastShownTime, are shared across these paths and set in a fixed order.
 */
package unnamed;

import android.view.ViewGroup;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;
import java.util.Map;

public class AdSession {
    /**
     * Set true by requestAd just before tryLoad. It is cleared by showAd, failRequest,
     * resetLoading, and by onAdError when auto refresh is off. tryLoad rejects any ad while it is
     * false.
     */
    boolean active;
    AdContainer adHost;
    SessionTimer adStore;
    ViewGroup container;
    int containerIndex;
    AdSessionTracker currentAd;
    /**
     * Set by onAdError only when auto refresh is off, and cleared by applyRefreshRateAndReady. It
     * is read only in tryLoad, for the log.
     */
    boolean failed;
    /**
     * True after a successful show. It is reset on close, on error and in finishWithError.
     */
    boolean fetching = false;
    long lastShownTime = 0;
    /**
     * Extra parameters that the container's events carry. Access goes through the synchronized
     * methods of Extras.
     */
    final Extras extras = new Extras();

    // The page's extra parameters that the container's events carry.
    static final class Extras {
        private final Map<String, Object> values = new HashMap<>();

        /**
         * Replaces all entries. A null map leaves the store empty.
         */
        synchronized void set(Map<String, Object> extras) {
            values.clear();
            apply(extras);
        }

        synchronized void apply(Map<String, Object> extras) {
            if (extras != null) {
                values.putAll(extras);
            }
        }

        /**
         * Returns null rather than an empty map, and otherwise a new HashMap, so callers cannot
         * change the stored entries.
         */
        synchronized Map<String, Object> get() {
            return values.isEmpty() ? null : new HashMap<>(values);
        }
    }

    public void release() {
    }

    AdSession(AdContainer adContainer) {
        this.adHost = adContainer;
        this.adStore = new SessionTimer(adContainer);
    }

    void attachContainer(ViewGroup viewGroup, int i) {
        this.container = viewGroup;
        this.containerIndex = i;
    }

    /**
     * Stores the tracker as currentAd before any check, so a later failRequest returns this same
     * ad to the cache. An inactive session quietly returns the ad and moves on without raising an
     * error. An active one is checked for enabled, then can-show, then attached, and only passes
     * to showAd if all three hold.
     */
    private boolean tryLoad(AdSessionTracker adSessionTracker) {
        this.currentAd = adSessionTracker;
        if (!this.active) {
            if (this.failed) {
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            }
            this.adHost.getAdCache().returnAd(this.currentAd);
            this.adHost.loadNext();
            return false;
        } else if (!this.adHost.isEnabled()) {
            failRequest(AdError.create(StringFog.decrypt("")));
            return false;
        } else if (!this.adHost.canShow()) {
            failRequest(AdError.create(StringFog.decrypt("")));
            return false;
        } else if (!this.adHost.isAttached()) {
            failRequest(AdError.create(StringFog.decrypt("")));
            return false;
        } else {
            return showAd(adSessionTracker);
        }
    }

    void setLoading(boolean loading) {
        this.active = loading;
    }

    /**
     * Only reportError passes true, which records the error on the timer. In every case it asks
     * for the next load, signals that loading has finished, and clears fetching.
     */
    void finishWithError(AdError adError, boolean z) {
        if (z) {
            this.adStore.logResetWith(adError);
        }
        this.adHost.loadNext();
        this.adHost.onLoadFinished();
        this.fetching = false;
    }

    /**
     * Clears the failed mark and applies the impression limit. Timing starts only if isReady
     * passes; otherwise it only logs an error.
     */
    void applyRefreshRateAndReady(AdContainer adContainer) {
        this.failed = false;
        applyRefreshRate(adContainer);
        if (isReady()) {
            this.adStore.markStart();
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
    }

    void reportError(AdError adError) {
        finishWithError(adError, true);
    }

    /**
     * Order matters here. Loading is switched off first, so no further ad is accepted while the
     * current one goes back to the cache. The error is not logged on the timer. The adapter at the
     * host's current index hears the error. loadNext runs both inside finishWithError and again at
     * the end.
     */
    void failRequest(AdError adError) {
        setLoading(false);
        this.adHost.getAdCache().returnAd(this.currentAd);
        finishWithError(adError, false);
        AdSdkManager3.getInstance().getAdapter(this.adHost.getCurrentIndex()).getListener().onError(adError);
        this.adHost.loadNext();
    }

    /**
     * The error is reported only while a load is active. When auto refresh is off, the session
     * also stays inactive and marked as failed until applyRefreshRateAndReady runs.
     */
    public void onAdError(AdError adError) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex() + StringFog.decrypt(""), "" + adError.getCode(), StringFog.decrypt("") + adError.getMessage());
        if (this.active) {
            if (!this.adHost.tracker.config.autoRefresh) {
                this.active = false;
                this.failed = true;
            }
            reportError(adError);
        }
        this.fetching = false;
    }

    public void resetLoading() {
        this.active = false;
    }

    /**
     * Reads the limit from the given container's placement but writes it to this session's own
     * host. A value that is zero or below leaves the current limit as it is. For example, a value
     * of 3 sets the limit to 3.
     */
    private void applyRefreshRate(AdContainer adContainer) {
        int maxImpressions;
        if (adContainer != null) {
            AdPlacement adTracker = adContainer.tracker;
            if (adTracker != null && adTracker.config != null && (maxImpressions = adTracker.getMaxImpressions()) > 0) {
                this.adHost.tracker.impressions.setLimit(maxImpressions);
            }
        }
    }

    void onAdDisplayed(AdSessionTracker adSessionTracker) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex());
        if (this.currentAd != null) {
            this.adStore.logResumeEvent(adSessionTracker);
        }
    }

    /**
     * A next load is requested only for a non-null tracker that is neither a banner nor a native
     * ad. Banner, native and null trackers only stop the timer and clear fetching.
     */
    void onAdClosed(AdSessionTracker adSessionTracker) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex());
        this.adStore.logStopEvent(adSessionTracker);
        if (!(adSessionTracker == null || adSessionTracker.getStyle().isBannerAd())) {
            if (!adSessionTracker.getStyle().isNativeAd()) {
                this.adHost.loadNext();
            }
        }
        this.fetching = false;
    }

    void prepareAd(AdSessionTracker adSessionTracker) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex());
        tryLoad(adSessionTracker);
    }

    void onAdClicked(AdSessionTracker adSessionTracker) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex());
        this.adStore.logPauseEvent(adSessionTracker);
    }

    /**
     * With an empty cache it always returns false. If auto refresh is off, it reports with a timer
     * log. If reading the settings throws, the exception is swallowed and the remaining checks
     * run. A disabled or detached host ends the load without a timer log, and any other case
     * reports the error. With a queued ad, it marks the session loading and hands over to tryLoad.
     */
    boolean requestAd() {
        AdSessionTracker queuedAd = this.adHost.getAdCache().nextAd();
        if (queuedAd == null) {
            try {
                if (!this.adHost.getSettings().config.autoRefresh) {
                    reportError(AdError.create(StringFog.decrypt("")));
                    return false;
                }
            } catch (Exception unused) {
            }
            if (!this.adHost.isEnabled()) {
                finishWithError(AdError.create(StringFog.decrypt("")), false);
                return false;
            } else if (!this.adHost.isAttached()) {
                finishWithError(AdError.create(StringFog.decrypt("")), false);
                return false;
            } else {
                reportError(AdError.create(StringFog.decrypt("")));
                return false;
            }
        } else {
            setLoading(true);
            return tryLoad(queuedAd);
        }
    }

    /**
     * Applies the same three host checks that tryLoad makes, in the same order, but without a side
     * effect.
     */
    boolean isReady() {
        if (!this.adHost.isEnabled() || !this.adHost.canShow() || !this.adHost.isAttached()) {
            return false;
        }
        return true;
    }

    /**
     * Clears active before showing, so no second ad gets in. It sets the host's current ad,
     * renders it into the attached container and index, and installs the host's listener. Refresh
     * is scheduled only when auto refresh is on. The result of closeAd decides success, and only
     * success updates fetching, lastShownTime and onAdShown. The tracker leaves the cache either
     * way.
     */
    final boolean showAd(AdSessionTracker adSessionTracker) {
        if (adSessionTracker == null) {
            return false;
        }
        this.active = false;
        this.adHost.log(StringFog.decrypt("") + adSessionTracker.getStyle());
        this.adHost.setCurrentAd(adSessionTracker);
        adSessionTracker.showInContainer(this.container, this.containerIndex);
        adSessionTracker.getConfig().setListener(this.adHost.getAdListener());
        AdContainer adContainer = this.adHost;
        if (adContainer.tracker.config.autoRefresh) {
            adContainer.scheduleRefresh();
        }
        boolean closeAd = adSessionTracker.closeAd();
        if (closeAd) {
            this.fetching = true;
            this.lastShownTime = System.currentTimeMillis();
            onAdShown(adSessionTracker);
        }
        this.adHost.getAdCache().removeAd(adSessionTracker);
        return closeAd;
    }

    /**
     * Resets the impression count to 0 after each show, then stamps fetching and the time.
     */
    public void onAdShown(AdSessionTracker adSessionTracker) {
        AdLogger.logDebug(StringFog.decrypt("") + this.adHost.getCurrentIndex());
        this.adStore.logPauseAt(adSessionTracker);
        this.adHost.tracker.impressions.setCount(0);
        this.fetching = true;
        this.lastShownTime = System.currentTimeMillis();
    }
}
