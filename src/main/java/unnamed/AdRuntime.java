/*
 * Builds one container's request config from its ContainerConfig in the constructor, and registers
 * the container with EventDispatcher under the config's maxShows so it receives that slot's load
 * events. The load controller, cache entry, behaviour, logger and listeners are package-private
 * fields that this class never assigns; the load and event methods use them without null checks,
 * except log. Each load callback updates the destroyed or displayed flag first, then the
 * behaviour, then the listeners, so the behaviour sees every event before outside listeners do.
 */
package unnamed;

import java.util.Map;

/**
 * The base of an ad container: its placement, its load controller, its listeners, its share of the placement
 * cache and its behaviour. As the listener of its slot it gets the slot's load events, hands loaded ads to its
 * behaviour (shown at once when a show waits, else cached) and tells its listeners.
 */
public abstract class AdRuntime implements AdLoadCallback {
    AdPlacement placement;
    /**
     * After construction placement and tracker are the same AdPlacement; canShow reads the
     * impression limit through tracker, while isAttached and scheduleRefresh use placement.
     */
    AdPlacement tracker;
    AdLoadController impressionTracker;
    AdEventDispatcher listeners;
    AdCacheEntry responseHolder;
    DebugLogger viewTracker;
    SessionTicker lifecycleTracker;
    AdSession adBehavior;
    private final AdRequestConfig2 requestConfig = new AdRequestConfig2();
    private final StyleConfig styleConfig = new StyleConfig();
    private Map<String, Object> loadParams;
    private boolean loadingNext;
    private AdSessionTracker currentAd;
    private boolean destroyed;
    private boolean displayed;

    AdRuntime(ContainerConfig config) {
        placement = tracker = new AdPlacement(config);
        // Several config fields land on differently named request fields: maxShows becomes limit,
        // placementId becomes adCount and waterfallId becomes orientation. Match config fields to
        // request fields by these lines, not by their names.
        requestConfig.adUnitId = config.adUnitId;
        requestConfig.autoReload = config.autoReload;
        requestConfig.testMode = config.testMode;
        requestConfig.frequency = config.retries;
        requestConfig.limit = config.maxShows;
        requestConfig.orientation = config.waterfallId;
        requestConfig.adCount = config.placementId;
        requestConfig.rewardAmount = config.adCount;
        requestConfig.setRetryLimit(config.concurrentLoads);
        requestConfig.setTimestamp(config.loadTimeoutSeconds);
        requestConfig.styles = config.allowedStyles;
        requestConfig.excludedStyles = config.blockedStyles;
        requestConfig.requestInfo = styleConfig;
        // isEnabled finds the slot config through requestConfig.limit, which holds this same
        // maxShows, so registration and the remote switch refer to one slot.
        EventDispatcher.getInstance().addListener(config.maxShows, this);
    }

    AdRequestConfig2 getRequestConfig() {
        return requestConfig;
    }

    void log(Object... args) {
        if (viewTracker != null) {
            viewTracker.log(args);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    void setLoadParams(Map<String, Object> params) {
        this.loadParams = params;
    }

    public Map<String, Object> getLoadRequest() {
        return loadParams;
    }

    Map<String, Object> getExtras() {
        return adBehavior.extras.get();
    }

    Object getBehavior() {
        // Returns the behaviour's simple class name as a label, not the behaviour itself.
        return adBehavior.getClass().getSimpleName();
    }

    public boolean isDisplayed() {
        return displayed;
    }

    boolean hasPendingLoad() {
        return impressionTracker.isLoading();
    }

    // Nothing cached and nothing loading: a load starts.
    void onShowFailed() {
        log(requestConfig.adUnitId);
        impressionTracker.loadAd();
    }

    AdCacheEntry getAdCache() {
        return responseHolder;
    }

    // Loads the next ad unless one is cached or loading; a load that fails at once starts no other from inside it.
    void loadNext() {
        // Every check must pass: a container that is destroyed, already loading next, holding a
        // cached ad or waiting on a load does nothing.
        if (!destroyed && !loadingNext && !responseHolder.isCached() && !hasPendingLoad()) {
            loadingNext = true;
            try {
                impressionTracker.loadAd();
            } finally {
                loadingNext = false;
            }
        }
    }

    void onLoadFinished() {
        impressionTracker.resetRetryCount();
    }

    // Enabled unless destroyed or switched off by its slot's remote config.
    boolean isEnabled() {
        AdUnitConfig slotConfig = HandlerRegistry.getInstance().getHandler(requestConfig.limit);
        // A slot with no config counts as enabled.
        return !destroyed && (slotConfig == null || slotConfig.isEnabled());
    }

    boolean canShow() {
        // Unlike isEnabled, this ignores the remote switch and checks only destruction and the
        // impression limit.
        return !destroyed && tracker.impressions.isUnderLimit();
    }

    // Shown ads need an activity.
    boolean isAttached() {
        return placement.getActivity() != null;
    }

    AdPlacement getSettings() {
        return placement;
    }

    void setCurrentAd(AdSessionTracker ad) {
        currentAd = ad;
    }

    StyleConfig getAdListener() {
        return styleConfig;
    }

    // An auto-refreshing container loads its next ad after its poll interval.
    void scheduleRefresh() {
        int seconds = placement.params.pollInterval;
        if (seconds > 0) {
            // An interval of 0 or less schedules nothing. With 30, loadNext runs after 30000 ms,
            // and it still does nothing if an ad is cached or loading by then.
            MainThreadUtils.runOnMainThreadDelayed(this::loadNext, seconds * 1000L);
        }
    }

    AdRuntime getListener() {
        return this;
    }

    void onError(AdError error) {
        listeners.notifyFailed(error);
    }

    @Override
    public void onLoadResult(AdSessionTracker ad) {
        // The behaviour takes the ad before listeners hear of it, so the ad is already shown or
        // cached when they are told it loaded.
        adBehavior.prepareAd(ad);
        listeners.notifyLoaded(ad);
    }

    @Override
    public void onAdShown(AdSessionTracker ad) {
        displayed = true;
        adBehavior.onAdDisplayed(ad);
        listeners.notifyShown(ad);
    }

    @Override
    public void onAdClicked(AdSessionTracker ad) {
        adBehavior.onAdClicked(ad);
        listeners.notifyClicked(ad);
    }

    @Override
    public void onAdClosed(AdSessionTracker ad) {
        displayed = false;
        adBehavior.onAdClosed(ad);
        listeners.notifyClosed(ad);
    }

    @Override
    public void onAdRewarded(AdSessionTracker ad, Box data) {
        // Rewards go only to the listeners; the behaviour is not told.
        listeners.notifyWithData(ad, data);
    }

    @Override
    public void onAdFailed(AdError error) {
        // Only DESTROYED marks the container destroyed; after that loadNext, canShow and isEnabled
        // turn it away. Other errors leave it usable.
        if (error == AdError.DESTROYED) {
            destroyed = true;
        }
        adBehavior.onAdError(error);
        listeners.notifyFailed(error);
    }

    @Override
    public void onError(AdSessionTracker ad, AdError error) {
        adBehavior.onAdError(error);
        listeners.notifyFailedWithData(ad, error);
    }
}
