/*
 * Generic ad container that wires its helpers in the constructor and sends loading and showing
 * through a behavior object picked from the config flags. load and loadWithParams store request
 * params and let the behavior request an ad. show uses a cached response when one exists;
 * otherwise it waits on a pending load or reports failure. destroyContainer releases the load
 * controller before reporting DESTROYED, and a destroyed container ignores later load calls.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Map;

public class AdContainer<T extends AdSession> extends AdRuntime implements AdLoadCallback {


    /**
     * 创建一个广告容器来显示广告
     *
     * @param params 广告容器的参数
     */
    AdContainer(ContainerConfig params) {
        super(params);
        // The load controller takes this container's placement tag, through getCurrentIndex, as
        // its slot id, and is given this container's request config.
        this.impressionTracker = new AdLoadController(this);
        this.listeners = new AdEventDispatcher(this);
        this.responseHolder = new AdCacheEntry(this);
        this.viewTracker = new DebugLogger(this.placement);
        this.lifecycleTracker = new SessionTicker(this);

        // Only the first true flag counts, checked in the order autoCache, verbose, testMode: with
        // autoCache and testMode both set the behavior is VideoBehavior, and with none set it is a
        // plain AdSession.
        if (params.autoCache){
            this.adBehavior = new VideoBehavior(this);
        }else if (params.verbose){
            this.adBehavior = new TimestampTask(this);
        }else if (params.testMode){
            this.adBehavior = new NativeBehavior(this);
        }else{
            this.adBehavior = new AdSession(this);
        }
    }

    public int getCurrentIndex() {
        return this.placement.tag;
    }

    public boolean isLoadReady() {
        return this.responseHolder.isCached();
    }

    public void applyExtras(@Nullable Map<String, Object> extraParams) {
        this.adBehavior.extras.apply(extraParams);
    }

    protected void destroyContainer() {
        log(StringFog.decrypt(""));
        this.impressionTracker.release();
        onAdFailed(AdError.DESTROYED);

    }

    public AdPlacement getView() {
        return this.placement;
    }

    public AdContainer show() {
        AdSessionTracker formatWrapper;
        // fetch can return null when nothing is cached, which selects the pending-load or failure
        // branch below.
        formatWrapper = this.responseHolder.fetch();
        if (formatWrapper != null) {
            this.adBehavior.showAd(formatWrapper);
            this.listeners.notifyLoaded(formatWrapper);
            log(StringFog.decrypt(""));
            return this;
        } else if (hasPendingLoad()) {
            // With no cached response but a load in flight, the controller's callback is detached
            // and the behavior is flagged as loading instead of failing.
            this.impressionTracker.cancel();
            this.adBehavior.setLoading(true);
            log(StringFog.decrypt(""));
            return this;
        }
        onShowFailed();
        return this;
    }

    public AdContainer addListener(AdLoadCallback listener) {
        this.listeners.addListener(listener);
        return this;
    }

    public void setExtras(@Nullable Map<String, Object> extraParams) {
        this.adBehavior.extras.set(extraParams);
    }

    public boolean loadWithParams(Map<String, Object> params) {
        if (this.isDestroyed()) {
            return false;
        }

        this.setLoadParams(params);
        return this.prepareBehavior(true);
    }

    public boolean load() {

        return this.loadWithParams(null);
    }

    public int getRequestTimeout() {
        return this.placement.params.requestTimeout;
    }

    public AdContainer clearListeners() {
        this.listeners.clearListeners();
        return this;
    }

    public AdContainer loadAndShow(Map<String, Object> params) {
        if (this.isDestroyed()) {
            return this;
        }

        this.setLoadParams(params);
        // Refresh settings are applied here, so the ready branch calls prepareBehavior(false) to
        // avoid applying them a second time.
        this.adBehavior.applyRefreshRateAndReady(this);
        this.adBehavior.setLoading(true);

        if (isLoadReady()) {
            prepareBehavior(false);
        } else {
            show();
        }

        return this;
    }

    public int getPollInterval() {
        return this.placement.params.pollInterval;
    }

    private boolean prepareBehavior(boolean force) {
        if (force) {
            this.adBehavior.applyRefreshRateAndReady(this);
        }

        return this.adBehavior.requestAd();
    }

    public AdContainer setActivity(Activity activity) {
        this.placement.setActivity(activity);
        this.getRequestConfig().activity = activity;
        return this;
    }

    public AdContainer attachTo(ViewGroup container, int level) {
        this.adBehavior.attachContainer(container, level);
        return this;
    }
}
