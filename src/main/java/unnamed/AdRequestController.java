/*
 * Runs one ad request from start to a single outcome. start() checks the preconditions and has an
 * AdLoader fetch an AdData answer. onAnswer either reuses a matching session already held in
 * AdRegistry2 or feeds the answer into an AdPool. fillSlots then starts loaders from the pool,
 * running at most getLoadTimeout() of them at once; loaders that conflict with running ones wait
 * in pendingAds. The first success or failure goes to the request's format callback and sets the
 * delivered flag; later successes are registered in AdRegistry2 for reuse.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AdRequestController implements WaterfallListener, AdLoadCallback
{
    /**
     * Does nothing for a loader that is not active. It does not start a replacement loader; only
     * the later calls to fillSlots do that.
     */
    public void removeActiveAd(final AdLoaderBase adLoader) {
        if (this.activeAds == null || !this.activeAds.contains(adLoader)) {
            return;
        }
        this.activeAds.remove(adLoader);
        AdTypeConflictChecker.logTypeNames(this.activeAds, StringFog.decrypt("") + adLoader.getAdFormat().getName() + StringFog.decrypt(""));
    }

    /**
     * pool and fetcher stay null until start() runs, so any analytics report made before then
     * passes a null pool.
     */
    AdRequestController(final AdRequestConfig request) {
        this.activeAds = new ArrayList<AdLoaderBase>();
        this.pendingAds = new ArrayList<AdLoaderBase>();
        this.request = request;
    }

    /**
     * True only while the loading flag is set and the start was under 60000 ms ago. For example, a
     * request started at t still reads as loading at t+59000 but not at t+61000, even if no result
     * has come back. Math.abs makes a clock that moves backwards count by distance too.
     */
    public boolean isLoading() {
        return this.loading && Math.abs(System.currentTimeMillis() - this.startTime) < 60000L;
    }

    /**
     * The checks run in this order: SDK initialized, context present, platform flag, network
     * connected. The first failing check calls reportError, which clears loading again and
     * notifies the format, then reports the event and returns without fetching. Each call builds a
     * fresh pool.
     */
    public void start() {
        this.loading = true;
        this.startTime = System.currentTimeMillis();
        this.pool = new AdPool(this.request);
        if (!AdSdkManager2.getExistingInstance().isInitialized()) {
            final AdError error = AdError.NOT_INITIALIZED;
            this.reportError(error);
            AdLogger.logDebug(StringFog.decrypt("") + error);
            AnalyticsEventFactory.reportEvent(this.request, this.pool, error);
            return;
        }
        if (this.request.getContext() == null) {
            final AdError fromMessage = AdError.fromMessage(StringFog.decrypt(""));
            this.reportError(fromMessage);
            AnalyticsEventFactory.reportEvent(this.request, this.pool, fromMessage);
            AdLogger.logDebug(StringFog.decrypt("") + AdError.NOT_INITIALIZED);
            return;
        }
        if (!SdkVersion.IS_GINGERBREAD_OR_LATER) {
            final AdError fromMessage2 = AdError.fromMessage(StringFog.decrypt(""));
            this.reportError(fromMessage2);
            AnalyticsEventFactory.reportEvent(this.request, this.pool, fromMessage2);
            AdLogger.logDebug(StringFog.decrypt("") + AdError.NOT_INITIALIZED);
            return;
        }
        if (!NetworkUtils.isConnected(this.request.getContext())) {
            final AdError fromMessage3 = AdError.fromMessage(StringFog.decrypt(""));
            this.reportError(fromMessage3);
            AnalyticsEventFactory.reportEvent(this.request, this.pool, fromMessage3);
            AdLogger.logDebug(StringFog.decrypt("") + AdError.NOT_INITIALIZED);
            return;
        }
        (this.fetcher = new AdLoader()).setCallback(this);
        this.fetcher.handleRequest(this.request);
    }

    /**
     * Unlike onAdFailed, this path does not check or set delivered.
     */
    @Override
    public void onRequestFailed(final AdError adError) {
        AnalyticsEventFactory.reportEvent(this.request, this.pool, adError);
        this.reportError(adError);
    }

    /**
     * Goes through forwardAdLoaded, which calls the format's onAdShown.
     */
    @Override
    public void onAdShown(final AdSessionTracker adSessionTracker) {
        this.forwardAdLoaded(adSessionTracker);
    }

    /**
     * A null or adapter-gone result before delivery triggers another fillSlots round. After
     * delivery it is only logged.
     */
    @Override
    public void onLoadResult(final AdSessionTracker adSessionTracker) {
        if (adSessionTracker == null || adSessionTracker.isAdapterGone()) {
            if (!this.delivered) {
                AdLogger.logWarning(StringFog.decrypt(""));
                this.fillSlots();
                return;
            }
            AdLogger.logWarning(StringFog.decrypt(""));
        }
        else {
            this.loading = false;
            final AdLoadCallback adFormat = this.request.getAdFormat();
            // Once a result has been delivered, or when there is no format callback, a success is
            // kept in AdRegistry2. A later request's findAd can then take it, so it is not lost.
            if (this.delivered || adFormat == null) {
                AdRegistry2.getInstance().register(adSessionTracker);
                Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
                adSessionTracker.reportElapsed();
                return;
            }
            // delivered is set before the callback runs, so any success arriving during or after
            // the callback is registered rather than delivered twice.
            this.delivered = true;
            AnalyticsEventFactory.reportEvent(this.request, this.pool, adSessionTracker);
            adFormat.onLoadResult(adSessionTracker);
        }
    }

    @Override
    public void onAdClicked(final AdSessionTracker adSessionTracker) {
        this.forwardAdReady(adSessionTracker);
    }

    @Override
    public void onAdClosed(final AdSessionTracker adSessionTracker) {
        this.forwardAd(adSessionTracker);
    }

    @Override
    public void onError(final AdSessionTracker adSessionTracker, final AdError adError) {
        this.forwardAdError(adSessionTracker, adError);
    }

    /**
     * Only the first outcome is reported. Setting delivered here also means any later success is
     * registered instead of being delivered.
     */
    @Override
    public void onAdFailed(final AdError error) {
        if (this.delivered) {
            return;
        }
        this.delivered = true;
        this.reportError(error);
        AnalyticsEventFactory.reportEvent(this.request, this.pool, error);
        AdLogger.logWarning(StringFog.decrypt("") + this.request.getPageIndex() + StringFog.decrypt("") + this.request.getPlacementId() + StringFog.decrypt("") + this.request.getPriority() + StringFog.decrypt("") + this.request.getWidth() + StringFog.decrypt("") + StringFog.decrypt("") + error.getCode() + StringFog.decrypt("") + error);
    }

    /**
     * slot must be set before tryShowFromCache, because findAd reads its creatives. A cached hit
     * skips the pool entirely.
     */
    @Override
    public void onAnswer(final AdData answer) {
        SettingsManager.getInstance().applyStoredValue(this.request.getPriority(), answer);
        this.slot = answer;
        if (this.tryShowFromCache()) {
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        this.pool.add(answer);
        this.fillSlots();
    }

    @Override
    public void onAdRewarded(final AdSessionTracker adSessionTracker, final Box box) {
        this.forwardAdEvent(adSessionTracker, box);
    }

    /**
     * Each forwarder drops the event when the request has no format callback.
     */
    private void forwardAdEvent(final AdSessionTracker adSessionTracker, final Box box) {
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onAdRewarded(adSessionTracker, box);
        }
    }

    private void forwardAdError(final AdSessionTracker adSessionTracker, final AdError adError) {
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onError(adSessionTracker, adError);
        }
    }

    /**
     * Forwards to the format's onAdClicked.
     */
    private void forwardAdReady(final AdSessionTracker adSessionTracker) {
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onAdClicked(adSessionTracker);
        }
    }

    private void forwardAdLoaded(final AdSessionTracker adSessionTracker) {
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onAdShown(adSessionTracker);
        }
    }

    /**
     * Forwards to the format's onAdClosed.
     */
    private void forwardAd(final AdSessionTracker adSessionTracker) {
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onAdClosed(adSessionTracker);
        }
    }

    /**
     * Clears the request's session config after notifying the format. It does not set delivered.
     */
    private void reportError(final AdError adError) {
        this.loading = false;
        final AdLoadCallback adFormat = this.request.getAdFormat();
        if (adFormat != null) {
            adFormat.onAdFailed(adError);
        }
        this.request.setSessionConfig((CacheStatus) null);
    }

    // Starts loaders until the configured number of them is running at once.
    private void fillSlots() {
        // A blocked session config ends the request with EXPIRED before any loader is taken.
        final CacheStatus sessionConfig = this.request.getSessionConfig();
        if (sessionConfig != null && sessionConfig.isBlocked()) {
            final AdError expired = AdError.EXPIRED;
            this.reportError(expired);
            AnalyticsEventFactory.reportEvent(this.request, this.pool, expired);
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        // width is only logged. loadTimeout is the cap that the active loader count is compared
        // against.
        final int width = this.request.getWidth();
        final int loadTimeout = this.request.getLoadTimeout();
        AdTypeConflictChecker.logMessage(StringFog.decrypt("") + width, StringFog.decrypt(""), StringFog.decrypt("") + loadTimeout);
        // b turns false only when the pool is empty; that is what stops the recursion below.
        boolean b = true;
        // Parked loaders are retried before new ones are drawn from the pool.
        AdLoaderBase adLoaderBase = this.pollPendingAd();
        if (adLoaderBase == null) {
            adLoaderBase = this.pool.take();
            if (adLoaderBase == null) {
                AdTypeConflictChecker.logMessage(StringFog.decrypt("") + width, StringFog.decrypt(""), StringFog.decrypt(""));
                b = false;
                adLoaderBase = null;
            }
            else {
                final String name = adLoaderBase.getAdFormat().getName();
                // A conflicting loader is parked and no loader starts this round. b stays true, so
                // the round recurses to draw the next pool entry.
                if (!AdTypeConflictChecker.checkCompatible(adLoaderBase, this.activeAds)) {
                    this.pendingAds.add(adLoaderBase);
                    AdTypeConflictChecker.logTypeNames(this.pendingAds, StringFog.decrypt("") + name + StringFog.decrypt(""));
                    adLoaderBase = null;
                }
                else {
                    AdTypeConflictChecker.logMessage(StringFog.decrypt("") + name + StringFog.decrypt(""));
                }
            }
        }
        // Taken before any add, so it counts only the loaders already running.
        final int size = this.activeAds.size();
        // NO_FILL can fire only when the pool was empty. If a loader was parked instead,
        // pendingAds is non-empty. For example, with a cap of 3 and 1 active loader, a conflicting
        // pool entry is parked and 1 < 3 recurses to try the next one.
        if (adLoaderBase == null) {
            if (this.tryShowFromCache()) {
                return;
            }
            if (size == 0 && this.pendingAds.size() == 0) {
                final AdError noFill = AdError.NO_FILL;
                this.reportError(noFill);
                AnalyticsEventFactory.reportEvent(this.request, this.pool, noFill);
                AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + width, StringFog.decrypt(""), AdError.NO_FILL.toString(), StringFog.decrypt(""));
            }
            if (size < loadTimeout && b) {
                AdTypeConflictChecker.logMessage(StringFog.decrypt(""));
                this.fillSlots();
            }
            return;
        }
        // At the cap, the loader, even one just taken from pendingAds, goes to the end of the
        // pending list.
        if (size >= loadTimeout) {
            this.pendingAds.add(adLoaderBase);
            AdTypeConflictChecker.logTypeNames(this.pendingAds, StringFog.decrypt("") + this.pendingAds.size() + StringFog.decrypt("") + adLoaderBase.getAdFormat().getName() + StringFog.decrypt(""));
            return;
        }
        AdTypeConflictChecker.logMessage(StringFog.decrypt("") + loadTimeout + StringFog.decrypt(""));
        // The loader is added to activeAds before load(), so conflict checks and counts include
        // it. All callbacks point here before load() so its results return to this controller.
        this.activeAds.add(adLoaderBase);
        AdTypeConflictChecker.logWarning(StringFog.decrypt("") + this.activeAds.size() + StringFog.decrypt("") + adLoaderBase.getAdFormat().getName());
        final int size2 = this.activeAds.size();
        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
        adLoaderBase.setCallback(this);
        adLoaderBase.setAdContext(this.request);
        adLoaderBase.setLoadListener(this);
        adLoaderBase.load();
        // Recurses until the cap is reached. For example, with a cap of 3 and none active, it
        // starts loaders at sizes 1, 2 and 3, then stops.
        if (size2 < loadTimeout) {
            this.fillSlots();
        }
    }

    // Takes the first pending loader that fits the active ones out of the pending list.
    private AdLoaderBase pollPendingAd() {
        // With no active loaders, the first pending loader is taken unchecked. Otherwise it takes
        // the first compatible one in list order.
        AdTypeConflictChecker.logTypeNames(this.pendingAds, StringFog.decrypt(""));
        AdLoaderBase using = null;
        try {
            if (this.pendingAds != null && this.pendingAds.size() > 0) {
                if (this.activeAds != null && this.activeAds.size() != 0) {
                    final Iterator<AdLoaderBase> iterator = this.pendingAds.iterator();
                    while (iterator.hasNext()) {
                        final AdLoaderBase using2 = iterator.next();
                        if (AdTypeConflictChecker.checkCompatible(using2, this.activeAds)) {
                            using = using2;
                            break;
                        }
                    }
                }
                else {
                    using = this.pendingAds.get(0);
                    AdTypeConflictChecker.logMessage(StringFog.decrypt("") + using.getAdFormat().getName());
                }
            }
            else {
                AdTypeConflictChecker.logMessage(StringFog.decrypt(""));
            }
            // The chosen loader is removed so a later round cannot start it twice.
            if (using != null) {
                try {
                    this.pendingAds.remove(using);
                    return using;
                }
                catch (Exception ex) {
                    return using;
                }
            }
            return using;
        }
        catch (Throwable t) {
            // If anything is thrown during the scan, it returns whatever was found so far. A
            // loader found before removal then stays in pendingAds.
            return using;
        }
    }

    /**
     * findAd has already unregistered the tracker. If it has no owner, the tracker is dropped and
     * this returns false. Otherwise its owner is rebound to this request and the result goes
     * through onLoadResult, so the delivered rules still apply.
     */
    private boolean tryShowFromCache() {
        final AdSessionTracker available = this.findAd(this.slot);
        if (available != null) {
            final AdLoaderBase owner = available.getOwner();
            if (owner != null) {
                owner.setLoadListener(this);
                owner.setAdContext(this.request);
                AdLogger.logInfo(StringFog.decrypt(""), StringFog.decrypt("") + this.request.getWidth(), StringFog.decrypt(""), available.getStyle().getName());
                this.onLoadResult(available);
                return true;
            }
        }
        return false;
    }

    /**
     * Idle entries are cleared first. Creatives are checked in order, and the first available
     * match by style and value is unregistered before it is returned, so one session can never
     * serve two requests.
     */
    private AdSessionTracker findAd(final AdData slot) {
        final AdRegistry2 instance = AdRegistry2.getInstance();
        instance.clearIdle();
        for (final CreativeInfo creativeInfo : slot.getAllAds()) {
            final AdSessionTracker available = instance.findAvailable(creativeInfo.getStyle(), creativeInfo.getValue());
            if (available != null) {
                instance.unregister(available);
                return available;
            }
        }
        return null;
    }

    /**
     * Loaders currently loading. fillSlots adds to it up to the cap, and removeActiveAd takes
     * loaders out.
     */
    private List<AdLoaderBase> activeAds;
    /**
     * Set once the first outcome reaches the format callback. It is never reset.
     */
    private boolean delivered;
    private AdLoader fetcher;
    /**
     * Read together with startTime by isLoading.
     */
    private boolean loading;
    /**
     * Loaders already taken from the pool that wait for a free slot or for compatibility with the
     * active ones.
     */
    private List<AdLoaderBase> pendingAds;
    private AdPool pool;
    private long startTime;
    /**
     * The latest answer. tryShowFromCache searches its creatives.
     */
    private AdData slot;
    private AdRequestConfig request;
}
