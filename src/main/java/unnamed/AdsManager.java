/*
 * A process-wide singleton that starts the SDK and creates ad requests. initialize or
 * initWithConfig creates the instance, stores the AppServices, starts the analytics queue and
 * registers activity lifecycle callbacks if the session info is enabled. Each request factory
 * builds a LoadRequest with a fixed numeric type code, passes it through the config's event store
 * and tracks it in the lazily created registry. getInstance returns null until an init method has
 * run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class AdsManager {
    private static AdsManager instance = null;
    public static String logTag = NaVqFF.Shkqas("");
    private AppServices config;
    private RequestRegistry registry;
    private LifecycleDispatcher lifecycleCallbacks;

    /**
     * Callbacks are registered only when the config's session info is enabled.
     */
    private void maybeRegisterCallbacks() {
        if (getConfig().getSessionInfo().isEnabled()) {
            registerActivityCallbacks();
        }
    }

    public LoadRequest newNativeRequest(String str) {
        return newRequestOfType(513, str);
    }

    public LoadRequest newInterstitialRequest(String str) {
        return newRequestOfType(112, str);
    }

    /**
     * The request goes through the event store before the registry tracks it. If config is still
     * null, that step is skipped.
     */
    private LoadRequest createAndRegister(int i, String str) {
        LoadRequest loadRequest = new LoadRequest(i, str);
        applyToConfig(loadRequest);
        getRegistry().track(loadRequest);
        return loadRequest;
    }

    public LoadRequest newMrecRequest(String str) {
        return newRequestOfType(217, str);
    }

    /**
     * Ignored when the callback is null or the registry has not yet been created by getRegistry. A
     * request factory call creates it.
     */
    public void addCallback(AdTimingController adTimingController) {
        if (!(adTimingController == null || this.registry == null)) {
            this.registry.addCallback(adTimingController);
        }
    }

    public static AdsManager getInstance() {
        return instance;
    }

    public LoadRequest newAppOpenRequest(String str) {
        return newRequestOfType(219, str);
    }

    public void addAlternateRequest(TimedRequest timedRequest) {
        if (!(timedRequest == null || this.registry == null)) {
            this.registry.addTimed(timedRequest);
        }
    }

    public LoadRequest newBannerRequest(String str) {
        return newRequestOfType(216, str);
    }

    /**
     * Registers at most once, guarded by the null check on lifecycleCallbacks, and only on API 14
     * or later. The callbacks go on the Application obtained from the config's context.
     */
    private void registerActivityCallbacks() {
        if (isSupported() && this.lifecycleCallbacks == null) {
            this.lifecycleCallbacks = new LifecycleDispatcher(this);
            ((Application) getContext2().getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
    }

    // Double-checked creation of the singleton.
    private static AdsManager ensureInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (AdsManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new AdsManager();
            return instance;
        }
    }

    /**
     * Same path as createAndRegister, but the registry tracks a TimedRequest.
     */
    private TimedRequest newAlternateRequest(int i, String str) {
        TimedRequest timedRequest = new TimedRequest(i, str);
        applyToConfig(timedRequest);
        getRegistry().trackTimed(timedRequest);
        return timedRequest;
    }

    /**
     * Returns null when no registry exists yet.
     */
    public TimedRequest findRequest(int i, String str) {
        if (this.registry != null) {
            return this.registry.find(i, str);
        }
        return null;
    }

    public TimedRequest requestAlternate(int i, String str) {
        return newAlternateRequest(i, str);
    }

    /**
     * API level 14 is where Application.registerActivityLifecycleCallbacks became available.
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public LoadRequest newRewardedRequest(String str) {
        return newRequestOfType(113, str);
    }

    public Context getContext2() {
        return getConfig().getContext();
    }

    public void setLogLevel(int i) {
        getConfig().getScheduler().setSavedValue(i);
    }

    public static AdsManager initialize(Context context) {
        ContextValidator.check(context);
        return initWithConfig(new ServiceContainer(context));
    }

    /**
     * Created on first use. Only the factory paths and this getter create it, while the add
     * methods require that it already exists.
     */
    public RequestRegistry getRegistry() {
        if (this.registry == null) {
            this.registry = new RequestRegistry();
        }
        return this.registry;
    }

    private EventBuilder applyToConfig(EventBuilder eventBuilder) {
        if (this.config != null) {
            this.config.getEventStore().deliverEvent(eventBuilder);
        }
        return eventBuilder;
    }

    private AdsManager() {
    }

    public LoadRequest newRequestOfType(int i, String str) {
        return createAndRegister(i, str);
    }

    /**
     * Each call replaces the stored config and runs setup again on the same instance.
     */
    public static AdsManager initWithConfig(AppServices appServices) {
        ensureInstance();
        instance.config = appServices;
        instance.setupSdk();
        return instance;
    }

    public AppServices getConfig() {
        return this.config;
    }

    /**
     * isConfigReady runs first so the later getConfig calls see a config. Its boolean result is
     * not used.
     */
    private void setupSdk() {
        isConfigReady();
        AnalyticsQueue.getInstance(getConfig().getContext());
        getConfig().getAnalytics();
        maybeRegisterCallbacks();
    }

    /**
     * Builds a ServiceContainer when no config is set, then returns that config's debug flag.
     */
    private boolean isConfigReady() {
        if (this.config == null) {
            this.config = new ServiceContainer(getContext2());
        }
        return this.config.isDebug();
    }

    public LoadRequest newOfferwallRequest(String str) {
        return newRequestOfType(512, str);
    }

    public LoadRequest newInAppRequest(String str) {
        return newRequestOfType(511, str);
    }

    public void addRequest(LoadRequest loadRequest) {
        if (!(loadRequest == null || this.registry == null)) {
            this.registry.add(loadRequest);
        }
    }
}
