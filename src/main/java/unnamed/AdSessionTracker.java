/*
 * Tracks one loaded ad from binding to closing. start binds a CreativeInfo and an AdHolder, sets a
 * deadline from a timeout resolved by the adapter's name, and restarts the inner stopwatch.
 * canShow passes only while the ad is unfinished, the deadline is ahead and the adapter is ready;
 * markShown then marks it finished and makes the adapter display. closeAd notifies the owning
 * loader, records a pause mark, closes the adapter and marks it finished. Each elapsed-time getter
 * writes the current time into the stopwatch as it reads, so a reading depends on which getters
 * ran before it.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class AdSessionTracker {

    private CreativeInfo adData;
    private AdHolder adapter;
    private AdLoaderBase owner;
    private int position;
    /**
     * Deadline on the same clock as startTime: elapsedRealtime normally, wall-clock milliseconds
     * in test mode.
     */
    private long expireTime;

    private long startTime;

    /**
     * Only stored and returned here; nothing in this class reads it to change behaviour.
     */
    private boolean paused;
    /**
     * Set by markShown, setFinished and closeAd and never cleared; once true, canShow returns
     * false.
     */
    private boolean finished;

    private TimeTracker timer = new TimeTracker();

    /**
     * Sets the stopwatch's stop and start marks to now, so getElapsedSinceStart counts from zero
     * again, and so do the other getters while no pause mark exists.
     */
    public void resetTimer() {
        timer.markStop();
    }

    public Style getStyle() {
        if (null == adData)
            return Style.unknown;
        return adData.getStyle();
    }

    /**
     * Returns milliseconds since the last resetTimer. It also moves the stopwatch start to now,
     * which shifts later getElapsedSinceLoad, getElapsedSinceShow and getPausedElapsed results
     * while no pause is recorded. Returns 0 before start.
     */
    public long getElapsedSinceStart() {
        if (null == adapter)
            return 0;

        return timer.elapsedSinceStop();
    }

    public CreativeInfo getAdData() {
        return adData;
    }

    /**
     * finished is set before display, so canShow already fails for this session even if displaying
     * goes wrong. Does nothing before start.
     */
    public void markShown() {
        if(null == adapter)
            return;
        finished = true;
        AdLogger.logDebug(StringFog.decrypt("") + getStyle());
        adapter.display();
    }

    /**
     * Example: start at elapsedRealtime 10000 with a resolved timeout of 3000 gives expireTime
     * 13000, so a check at 12999 continues to the readiness test and one at 13000 returns false.
     * Relies on start having bound an adapter whenever finished is false.
     */
    public boolean canShow() {
        boolean valid = !finished;
        if (valid) {
            long time = SystemClock.elapsedRealtime();
            // Test mode switches to wall-clock time so this comparison uses the same clock start
            // used for expireTime.
            if(SdkManager.getInstance().isTestMode()) {
                time = System.currentTimeMillis();
            }
            valid = time < expireTime;
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + time + StringFog.decrypt("") + adapter.name + StringFog.decrypt("") + expireTime + StringFog.decrypt("") + valid);
        }

        // The adapter is asked whether it is ready only after the deadline check passes.
        if(valid) {
            valid = adapter.isReady();
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + valid);
            return valid;
        }

        return valid;
    }

    /**
     * Milliseconds since the pause mark set by reset, or since the stopwatch start if no pause was
     * recorded; 0 before start.
     */
    public long getPausedElapsed(){
        if (null == adapter)
            return 0;

        return timer.elapsedSinceLastShow();
    }

    /**
     * Clears the activity held by the owner's request config; skips quietly when the owner or its
     * config is null.
     */
    public void reportElapsed() {
        if (null != owner) {
            if (null != owner.getAdContext()) {
                owner.getAdContext().clearActivity();
            }
        }
    }

    /**
     * The adapter is bound before the times are computed, and resetTimer runs last so the
     * stopwatch base matches the new session.
     */
    public void start(CreativeInfo creativeInfo, AdHolder adapter, int pos) {
        adData = creativeInfo;
        position = pos;
        this.adapter = adapter;
        adapter.bind(this);
        startTime = SystemClock.elapsedRealtime();
        if(SdkManager.getInstance().isTestMode()) {
            startTime = System.currentTimeMillis();
        }
        // Example: a start of 50000 with a resolved timeout of 30000 gives an expireTime of 80000.
        expireTime =  startTime + TimeoutResolver.resolveTimeout(adapter.name);

        // Logging sits in a try block so a date-formatting failure cannot stop start before
        // resetTimer runs.
        try {
            Logger.debugMessage(StringFog.decrypt(""), new StringBuilder().append(StringFog.decrypt(""))
            .append(adapter.name).append(StringFog.decrypt("")).append(SdkManager.getInstance().isTestMode() ? DateUtils.formatDate(DateUtils.toDate(expireTime)) : expireTime).toString());
        } catch (Exception e) {
            Logger.debugMessage(StringFog.decrypt(""), e.getMessage());
        }

        this.resetTimer();
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * The owner's request config, which may be null; the three getConfig helpers below handle that
     * case.
     */
    public AdRequestConfig getConfig() {
        return owner.getAdContext();
    }

    public void onComplete() {
        markShown();
    }

    public AdLoaderBase getOwner() {
        return owner;
    }

    public AdSessionTracker(AdLoaderBase activeLoaderReference) {
        this.owner = activeLoaderReference;
    }

    /**
     * Order: owner.run2, then reset (success report plus pause mark), then adapter.close, then
     * finished. Returns false and does nothing when no adapter is bound.
     */
    public boolean closeAd() {
        if(null == adapter)
            return false;
        AdLogger.logDebug(StringFog.decrypt("") + getStyle());
        owner.run2();
        reset();
        adapter.close();
        setFinished();
        return true;
    }

    /**
     * Same base rules as getPausedElapsed; stamps the stopwatch's check mark instead.
     */
    public long getElapsedSinceShow() {
        if (null == adapter)
            return 0;
        return timer.elapsedSinceCheck();
    }

    public void setFinished() {
        this.finished = true;
    }

    /**
     * True when nothing is bound yet or the bound adapter reports itself finished.
     */
    public boolean isAdapterGone() {
        return null == adapter || adapter.isFinished();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Each of these three returns -1 when the owner has no request config.
     */
    public int getConfigPrimary() {
        AdRequestConfig openable = getConfig();
        return openable != null ? openable.getWidth() : -1;
    }

    public int getConfigSecondary() {
        AdRequestConfig openable = getConfig();
        return openable != null ? openable.getAdCount() : -1;
    }

    public int getConfigTertiary() {
        AdRequestConfig openable = getConfig();
        return openable != null ? openable.getPageIndex() : -1;
    }

    public AdHolder getAdapter() {
        return adapter;
    }

    /**
     * Milliseconds since the pause mark, or since the stopwatch start; 0 before start.
     */
    public long getElapsedSinceLoad() {
        if (adapter == null) {
            return 0;
        }

        return timer.elapsedSinceStart();
    }

    /**
     * Empty string before start.
     */
    public String getAdapterName() {
        return null == adapter ? "" : adapter.getAdapterName();
    }

    /**
     * Ignored silently before start.
     */
    public void showInContainer(ViewGroup adContainer, int adcfgId) {
        if (null == adapter)
            return;

        adapter.showInContainer(adContainer, adcfgId);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Reports success to the owner and stamps pausedAt with now; from then on, the three
     * pause-aware getters measure from this instant. It does not change finished.
     */
    public void reset() {
       owner.reportSuccess();
       timer.pauseDuration();
    }

    /**
     * Writes straight into the owner's shared request config, so it needs a non-null getConfig and
     * its values are seen by everything reading that config; adcfgId is stored through setOffset.
     */
    public void configure(Activity activity, int adcfgId, String placementId, int priority, int width, int pageIndex, int adCount,
                          AdLoadCallback adFormat) {
        AdRequestConfig cfg = getConfig();

        cfg.setOffset(adcfgId);
        cfg.setPlacementId(placementId);
        cfg.setActivity(activity);
        cfg.setPriority(priority);
        cfg.setWidth(width);
        cfg.setPageIndex(pageIndex);
        cfg.setAdCount(adCount);
        cfg.setAdFormat(adFormat);
    }


    /**
     * Stopwatch on System.currentTimeMillis. Each reader stores the current time in one of its
     * fields. pausedAt stays 0 until pauseDuration runs, and it is never cleared; after that, the
     * pause-aware readers measure from it instead of startTime.
     */
    public class TimeTracker {
        long startTime;
        long stopTime;

        long lastShowMark;
        long lastLoadMark;
        long pausedAt;
        long lastCheckTime;

        /**
         * Example: with startTime 1000 and now 1500 it returns 500; after pauseDuration at 1400, a
         * read at 1500 returns 100.
         */
        long elapsedSinceStart() {
            lastShowMark = System.currentTimeMillis();
            if (pausedAt > 0) {
                return lastShowMark - pausedAt;
            }
            return lastShowMark  - startTime;
        }

        long elapsedSinceCheck() {
            lastCheckTime = System.currentTimeMillis();
            if (pausedAt > 0) {
                return lastCheckTime  - pausedAt;
            }
            return lastCheckTime  - startTime;
        }

        long elapsedSinceLastShow() {
            lastLoadMark = System.currentTimeMillis();
            if (pausedAt > 0) {
                return lastLoadMark - pausedAt;
            }
            return lastLoadMark  - startTime;
        }

        /**
         * Also moves startTime to now, shifting the base of the three pause-aware readers while
         * pausedAt is still 0.
         */
        long elapsedSinceStop() {
            startTime = System.currentTimeMillis();
            return startTime  - stopTime;
        }

        void markStop() {
            stopTime = System.currentTimeMillis();
            startTime = stopTime;
        }

        /**
         * Returns milliseconds since markStop; reset ignores this value and keeps only the
         * pausedAt mark.
         */
        long pauseDuration() {
            pausedAt = System.currentTimeMillis();
            return pausedAt  - stopTime;
        }

        TimeTracker() {

        }
    }
}
