/*
 * Loads ads for one slot and forwards request callbacks to the EventDispatcher instance, keyed by
 * that slot id. Outside test mode, loadAd first serves a cached ad from the PlacementCache.
 * Otherwise it builds a request from the stored config, registers itself as the request's callback
 * and starts it. Failures are retried up to the configured count before the error is dispatched.
 * cancel and release clear the in-flight request's callback.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class AdLoadController implements AdLoadCallback {

    private Context context;
    private int slotId;
    private int retryCount;
    private AdRequestConfig loader;
    private PlacementCache responseStore;
    private AdRequestConfig2 config;
    private EventDispatcher responseCache;
    private AdRequestController loadingState;

    /**
     * This constructor leaves config null, so setConfig must run before loadAd, cancel, release or
     * the logging callbacks, because they read config fields.
     */
    public AdLoadController(int slotId) {
        this.slotId = slotId;
        this.context = AdSdkManager3.getAppContext();
        this.responseStore = AdSdkManager3.getInstance().getInfoProvider();
        this.responseCache = EventDispatcher.getInstance();
    }

    public AdLoadController(AdContainer container) {
        this(container.getCurrentIndex());
        setConfig(container.getRequestConfig());
    }

    public void release() {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");


        Logger.debugMessage(tag, mess);
        // A loader exists only once loadAd has started a request, and setAdFormat(null) detaches
        // this controller from it.
        if (this.loader != null) {
            this.loader.setAdFormat(null);
        }

    }

    public AdLoadController setConfig(AdRequestConfig2 config) {
        this.config = config;
        return this;
    }

    public boolean isLoading() {
        return (loadingState != null && loadingState.isLoading());
    }

    /**
     * 非测试模式下优先使用已缓存的广告，否则发起新的请求
     */
    public boolean loadAd() {

        // With autoReload off, no request is made: the error goes straight to the dispatcher and
        // false is returned.
        if (!this.config.autoReload) {

            this.responseCache.dispatchError(this.slotId, AdError.fromMessage(StringFog.decrypt("")));
            return false;

        }

        if (!this.config.testMode) {

            AdContainer strategy = AdSdkManager3.getInstance().getAdapter(this.slotId);
            AdSessionTracker container = this.responseStore.getAd(strategy);

            if (container != null) {

                // A cached ad is marked paused and handed on through dispatchClicked, and true
                // tells the caller the ad came from the cache and no request was started.
                container.setPaused(true);

                this.responseCache.dispatchClicked(this.slotId, container);

                return true;
            }
        }

        // Any earlier in-flight request is detached and the previous loader's activity is cleared
        // before a new loader replaces it.
        cancel();
        if (this.loader != null) {
            this.loader.clearActivity();
        }

        AdLogger.logDebug(StringFog.decrypt("") + this.slotId);

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");
        mess += this.config.adCount;

        Logger.debugMessage(tag, mess);

        AdRequestConfig requestConfig = AdSdkManager2.getInstance(this.context).createSession();
        requestConfig.setPriority(this.config.orientation);
        requestConfig.setPageIndex(this.config.limit);
        requestConfig.setPlacementId(this.config.adUnitId);
        requestConfig.setWidth(this.config.adCount);
        requestConfig.setLoadTimeout(this.config.retryLimit);
        requestConfig.setTimeoutSeconds(this.config.timestamp);
        requestConfig.setOffset(this.config.bannerWidth);
        requestConfig.setAdCount(this.config.rewardAmount);
        requestConfig.setContext(this.config.activity);
        requestConfig.addBlockedStyles(this.config.excludedStyles);
        requestConfig.addAdStyles(this.config.styles);
        // This second setContext call is the one that takes effect, using the application context
        // when the config has no activity.
        requestConfig.setContext(this.config.activity == null ? this.context : this.config.activity);
        requestConfig.setListener(this.config.requestInfo);
        // Registering this controller as the callback routes the request's results into the
        // callback methods of this class.
        requestConfig.setAdFormat(this);

        this.loader = requestConfig;
        this.loadingState = requestConfig.buildRequest();
        this.loadingState.start();

        // False here means a network request was started, not that loading failed; results arrive
        // later through the callbacks.
        return false;
    }

    public AdLoadController resetRetryCount() {
        this.retryCount = 0;
        return this;
    }

    /**
     * 加载中时解除旧请求的回调
     */
    public void cancel() {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        // cancel never clears the loader itself, only its callback, and it does so only while
        // loadingState reports loading.
        if (isLoading()) {
            if (this.loader != null) {
                this.loader.setAdFormat(null);
            }
        }

    }

    @Override
    public void onAdClicked(AdSessionTracker container) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        // Each callback logs and then forwards to the dispatcher under this slot id. This one uses
        // dispatchShown, while onLoadResult uses dispatchClicked, onAdShown uses dispatchLoaded
        // and onAdClosed uses dispatchFailed.
        this.responseCache.dispatchShown(this.slotId, container);
    }

    @Override
    public void onLoadResult(AdSessionTracker container) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);
        this.responseCache.dispatchClicked(this.slotId, container);
    }

    @Override
    public void onAdShown(AdSessionTracker container) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);
        this.responseCache.dispatchLoaded(this.slotId, container);
    }

    @Override
    public void onAdRewarded(AdSessionTracker container, Box eventType) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);
        this.responseCache.dispatchWithExtra(this.slotId, container, eventType);
    }

    @Override
    public void onAdFailed(AdError err) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        // 未超过重试次数时重新加载
        if (this.config.frequency > this.retryCount) {
            // retryCount counts the retries already made: with frequency 2, the first two failures
            // each call loadAd again and the third dispatches the error. resetRetryCount restarts
            // the count.
            this.retryCount++;
            loadAd();
            return;
        }

        mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        this.responseCache.dispatchError(this.slotId, err);
    }

    @Override
    public void onError(AdSessionTracker adSession, final AdError error) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        this.responseCache.dispatchWithError(this.slotId, adSession, error);
    }

    @Override
    public void onAdClosed(AdSessionTracker adSession) {

        String tag = StringFog.decrypt("");
        String mess = StringFog.decrypt("");
        mess += Integer.valueOf(this.slotId);
        mess += StringFog.decrypt("");
        mess += this.config.adUnitId;
        mess += StringFog.decrypt("");

        Logger.debugMessage(tag, mess);

        this.responseCache.dispatchFailed(this.slotId, adSession);
    }

    public void deliverResponse(AdSessionTracker adSession) {

        // A null session is ignored, so no config is applied and the in-flight request stays
        // attached.
        if (adSession == null) {
            return;
        }

        adSession.configure(this.config.activity,
                this.config.limit,
                this.config.adUnitId,
                this.config.orientation,
                this.config.adCount,
                this.config.bannerWidth,
                this.config.rewardAmount, this);
        // After the session is configured with this controller as its callback, cancel detaches
        // the request that produced it.
        cancel();
    }
}
