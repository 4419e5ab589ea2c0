/*
 * Runs one ad load attempt and turns its outcome into listener callbacks and analytics events.
 * Callers configure it through the setters (context, config, listener, controller, pool) and then
 * call load. After the checks pass, doLoad and startLoad run on a worker thread. startLoad may arm
 * a main-looper timeout that posts this object and then queues initLoader, which creates the
 * session and calls the subclass's startAdLoad. Adapters report back through the notify methods.
 * The cancelled flag, set by a timeout, decides how a later response or failure is handled.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public abstract class AdLoaderBase implements Callback2, Runnable {
    CreativeInfo adConfig;
    AdRequestConfig adContext;
    AdRequestController callback;
    AdSessionTracker session;
    AdPool adRequest;
    String placementId;
    int formatCode;
    Style adFormat;

    /**
     * Created on the main looper only when a positive timeout is armed. It stays null otherwise,
     * and cancelTimeout tolerates that.
     */
    Handler handler;
    AdLoadCallback loadListener;
    /**
     * Set only by onTimeout and cleared when a new timer is armed. Once it is true, failLoad stays
     * silent to the listener, and handleResponse still delivers the session but only logs instead
     * of cancelling the timer.
     */
    boolean cancelled = false;
    long timeoutMs;
    /**
     * Stays zero unless a timeout is armed, so elapsedSinceStart reports 0 for loads that have no
     * timer.
     */
    long startTime;

    protected abstract void doLoad();

    protected abstract void startAdLoad();

    private void startLoad() {
        timeoutMs = getTimeout();
        // A timeout of 0 or less means no timer, but the load still starts. For example, a context
        // timeout of 0 with a style value of 8000 arms an 8-second timer through getTimeout.
        if (timeoutMs > 0) {
            logDebug(StringFog.decrypt("") + timeoutMs);
            cancelled = false;
            startTime = System.currentTimeMillis();
            handler = new Handler(Looper.getMainLooper());
            // Posts this object, whose run() calls onTimeout unless cancelTimeout removes it
            // first.
            handler.postDelayed(this, timeoutMs);
        } else {
            logDebug(StringFog.decrypt(""));
        }
        // initLoader is queued as a separate background task, so the timer is already counting
        // when the subclass begins loading.
        runInBackground(this::initLoader);
    }

    public void reportSuccess() {
        // Needs the session, which only initLoader creates.
        long defaultElapsed = session.getElapsedSinceStart();
        AnalyticsEventFactory.buildFullEvent(adContext, adFormat, placementId, getAdData(), defaultElapsed, getNetworkVersion(), getNetworkName(), getRequestId(), getMetadata()).send();
    }

    private Object getAdData() {
        // Yields null before a session or adapter exists, and the analytics builders receive that
        // null as it is.
        return session != null && session.getAdapter() != null
                ? session.getAdapter().getAd() : null;
    }

    protected String getRequestId() {
        return "";
    }

    protected String getExtraParams() {
        return "";
    }

    void initLoader() {
        // The session must exist before startAdLoad, because adapter callbacks such as
        // handleResponse call session.start straight away.
        session = new AdSessionTracker(this);
        logDebug(StringFog.decrypt(""));
        reportStart();
        startAdLoad();
    }

    private void reportStart() {
        AnalyticsEventFactory.buildStyleEvent(adContext, adFormat, placementId).send();
    }

    /**
     * Removes this loader from the controller's active set. It runs on every terminal load
     * outcome: an early rejection, a timeout, a response and a load failure.
     */
    private void dispatchCallback() {
        if (callback != null) {
            callback.removeActiveAd(this);
        }
    }

    public void load() {
        placementId = getPlacementId();
        logDebug(StringFog.decrypt(""));
        // Both early exits report a null result so that the listener learns the attempt ended
        // without an ad. No timer is armed and no session exists in these cases.
        if (!checkDependencies()) {
            dispatchCallback();
            if (loadListener != null) {
                loadListener.onLoadResult(null);
            }
            return;
        }
        if (!isPlacementValid()) {
            dispatchCallback();
            if (loadListener != null) {
                loadListener.onLoadResult(null);
            }
            return;
        }
        // runAfterCleanup calls doLoad first and then startLoad, both on the same worker task.
        runOnThread(this::startLoad);
    }

    private void reportRequest() {
        AnalyticsEventFactory.buildEventWithObject(adContext, adFormat, placementId, getAdData(), elapsedSinceStart(), getNetworkVersion(), getNetworkName()).send();
    }

    protected long getTimeout() {
        // When the context gives 0 or less, the style config's value for this ad format is used
        // instead.
        long timeout = adContext.getTimeoutMillis();
        if (timeout <= 0) {
            timeout = getCacheManager().getLongValue(adFormat);
        }
        return timeout;
    }

    protected StyleConfig getCacheManager() {
        StyleConfig cacheManager = adContext.getListener();
        if (cacheManager != null) {
            return cacheManager;
        }
        // When the context has no style config, a new default one is used, so getTimeout always
        // has an object to query.
        return new StyleConfig();
    }

    @SuppressLint("DefaultLocale")
    protected void logDebug(String message) {
        // Each message is prefixed with the page index, the context's placement id and priority,
        // the format code and name, and this loader's placement id. adContext and adFormat must
        // therefore be set before the first call.
        String formatted = String.format(StringFog.decrypt(""), adContext == null ? 0 : adContext.getPageIndex(),
                adContext.getPlacementId(),
                adContext.getPriority(),
                formatCode, adFormat.getName(),
                placementId, message);

        AdLogger.logDebug(formatted);
    }

    protected abstract boolean checkDependencies();

    protected boolean isPlacementValid() {
        // By default only a non-empty id passes. Subclasses override this rule.
        if (TextUtils.isEmpty(placementId)) {
            logDebug(StringFog.decrypt(""));
            return false;
        }
        return true;
    }

    protected String getNetworkName() {
        return "";
    }

    protected String getNetworkVersion() {
        return "";
    }

    protected String getMetadata() {
        return "";
    }

    protected String getPlacementId() {
        // The placement id comes from the creative config, so setConfig must be called before
        // load.
        return adConfig.getValue();
    }

    static void runInBackground(Runnable runnable) {
        ThreadUtils.execute(runnable);
    }

    protected void runOnThread(Runnable runnable) {
        // doLoad and the runnable share one background task, so doLoad always finishes before the
        // runnable starts.
        runInBackground(() -> runAfterCleanup(runnable));
    }

    private void runAfterCleanup(Runnable runnable) {
        doLoad();
        if (runnable != null) {
            runnable.run();
        }
    }

    public AdLoaderBase setLoadListener(AdLoadCallback listener) {
        this.loadListener = listener;
        return this;
    }

    public AdLoaderBase setAdContext(AdRequestConfig context) {
        this.adContext = context;
        return this;
    }

    public AdRequestConfig getAdContext() {
        return adContext;
    }

    public AdLoaderBase setConfig(CreativeInfo config) {
        this.adConfig = config;
        this.formatCode = config.getOwnerIndex();
        this.adFormat = config.getStyle();
        return this;
    }

    public AdLoaderBase setCallback(AdRequestController callback) {
        this.callback = callback;
        return this;
    }

    public AdLoaderBase setAdRequest(AdPool adRequest) {
        this.adRequest = adRequest;
        return this;
    }

    public Style getAdFormat() {
        return adFormat;
    }

    public Activity getActivity() {
        // The explicit activity comes first, then the context if it is an Activity; otherwise null
        // is returned.
        if (adContext.getActivity() != null) {
            return adContext.getActivity();
        }
        if (adContext.getContext() instanceof Activity) {
            return (Activity) adContext.getContext();
        }
        return null;
    }

    public Context getContext() {
        Context context = adContext.getContext();
        // Falls back to the activity when no context is set. It returns null when neither is set.
        if (context == null && adContext.getActivity() != null) {
            context = adContext.getActivity();
        }
        return context;
    }

    /**
     * Runs on the main thread when the posted timer fires. The listener gets a null result, and
     * cancelled becomes true, so a later failLoad stays silent; a later response is still
     * delivered.
     */
    void onTimeout() {
        AdLogger.logError(StringFog.decrypt("") + getAdFormat().getName());
        dispatchCallback();
        cancelled = true;
        logDebug(StringFog.decrypt("") + timeoutMs);
        if (loadListener != null) {
            loadListener.onLoadResult(null);
        }
        AnalyticsEventFactory.buildTimedEvent(adContext, placementId, adFormat, timeoutMs).send();
    }

    void handleClosed() {
        logDebug(StringFog.decrypt(""));
        reportLoadDone();
        notifyListenerClosed();
        // Exceptions from markShown are only printed, because the close event and the listener
        // callback have already gone out.
        try {
            if (session != null) {
                session.markShown();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reportLoadDone() {
        long defaultLoadTime = session.getPausedElapsed();
        AnalyticsEventFactory.buildBasicEvent(adContext, adFormat, placementId, getAdData(), defaultLoadTime, getNetworkVersion(), getNetworkName(), getRequestId(), getMetadata()).send();
    }

    private void notifyListenerClosed() {
        if (loadListener != null) {
            loadListener.onAdClosed(session);
        }
    }

    @Override
    public void run() {
        onTimeout();
    }

    private void cancelTimeout() {
        // Removes only this object's pending run. It does nothing when no timer was armed.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
    }

    @Override
    public void run2() {
        // CallbackHelper receives this loader. MaxBannerAd overrides this method with its own show
        // flag.
        CallbackHelper.handle(this);
    }

    void handleResponse(final AdHolder adHolder) {
        AdLogger.logWarning(StringFog.decrypt("") + getAdFormat().getName()
                + StringFog.decrypt("") + adConfig.getIndex());
        // The request event is sent before session.start, and it times from the moment the timer
        // was armed. The session then holds the config, holder and pool id that the listener will
        // see.
        dispatchCallback();
        reportRequest();
        session.start(adConfig, adHolder, adRequest.getPoolId());
        // If the timer already fired, the listener has already had a null result. The session is
        // still passed on below, and only a log line marks the case.
        if (!cancelled) {
            cancelTimeout();
        } else {
            logDebug(StringFog.decrypt(""));
        }
        try {
            logDebug(StringFog.decrypt("") + session.getStyle());
            notifyLoadSuccess();
        } catch (Exception e) {
            e.printStackTrace();
            // An exception from the listener becomes a load failure, which reports null to the
            // listener unless the load was cancelled.
            failLoad(e.getMessage());
        }
    }

    private void notifyLoadSuccess() {
        if (loadListener != null) {
            loadListener.onLoadResult(session);
        }
    }

    private long elapsedSinceStart() {
        // Example: a timer armed at 1000 ms with the clock now at 1450 ms gives 450.
        if (startTime != 0) {
            return System.currentTimeMillis() - startTime;
        }
        return 0;
    }

    /**
     * Handles a show failure after the load. It marks the session finished and passes on an
     * AdError built from the message, without touching the timer or the controller.
     */
    protected void failShow(String errorMessage) {
        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + errorMessage);
        AnalyticsEventFactory.sendEvent(adContext, adFormat, placementId, null, elapsedSinceStart(), errorMessage, getNetworkVersion(), getNetworkName());
        if (session != null) {
            session.setFinished();
        }
        if (loadListener != null) {
            loadListener.onError(session, AdError.fromMessage(errorMessage));
        }
    }

    void failLoad(String message) {
        AdLogger.logError(StringFog.decrypt("") + getAdFormat().getName());
        dispatchCallback();
        logDebug(StringFog.decrypt("") + message);
        reportError(message);
        // The timer is removed before the cancelled check, so no timeout stays pending after a
        // failure. After a timeout the listener already had its null result, so returning early
        // avoids a second one.
        cancelTimeout();
        if (cancelled) {
            return;
        }
        if (loadListener != null) {
            loadListener.onLoadResult(null);
        }
    }

    private void reportError(String message) {
        AnalyticsEventFactory.buildEventWithTimestamp(adContext, adFormat, placementId, null, elapsedSinceStart(), message).send();
    }

    private void reportLoadTime() {
        // The shown event times from the session's start and is the only event that carries
        // getExtraParams.
        long defaultLoadTime = session.getElapsedSinceStart();
        AnalyticsEventFactory.buildFullEventWithExtra(adContext, adFormat, placementId, getAdData(), defaultLoadTime, getNetworkVersion(), getNetworkName(), getRequestId(), getMetadata(), getExtraParams()).send();
    }

    void onShown() {
        logDebug(StringFog.decrypt(""));
        reportLoadTime();
        notifyListenerShown();
    }

    private void notifyListenerShown() {
        if (loadListener != null) {
            loadListener.onAdShown(session);
        }
    }

    void handleClicked() {
        logDebug(StringFog.decrypt(""));
        reportClicked();
        notifyListenerClicked();
    }

    private void notifyListenerClicked() {
        if (loadListener != null) {
            loadListener.onAdClicked(session);
        }
    }

    private void reportClicked() {
        // Click timing is measured from the moment the ad was shown.
        long defaultLoadTime = session.getElapsedSinceShow();
        AnalyticsEventFactory.buildEvent(adContext, adFormat, placementId, getAdData(), defaultLoadTime, getNetworkVersion(), getNetworkName(), getRequestId(), getMetadata()).send();
    }

    void handleRewarded(Box box) {
        logDebug(StringFog.decrypt(""));
        reportLoadDuration();
        notifyResult(box);
    }

    private void reportLoadDuration() {
        // Reward timing is measured from the moment the ad was loaded.
        long defaultLoadDuration = session.getElapsedSinceLoad();
        AnalyticsEventFactory.trackAndBuildEvent(adContext, adFormat, placementId, defaultLoadDuration, getNetworkVersion(), getNetworkName(), getRequestId(), getMetadata()).send();
    }

    private void notifyResult(Box box) {
        if (loadListener != null) {
            loadListener.onAdRewarded(session, box);
        }
    }

    // The words the network adapters use for the events above.
    void notifyLoaded(AdHolder holder) {
        handleResponse(holder);
    }

    void notifyLoadFailed(String message) {
        failLoad(message);
    }

    void onLoadFailed(String message) {
        failLoad(message);
    }

    void reportFailure(String message) {
        failLoad(message);
    }

    void notifyShowFailed(String message) {
        failShow(message);
    }

    void notifyShown() {
        onShown();
    }

    void notifyClicked() {
        handleClicked();
    }

    void notifyClosed() {
        handleClosed();
    }

    void notifyRewarded(Box reward) {
        handleRewarded(reward);
    }

    Activity getHostActivity() {
        return getActivity();
    }
}
