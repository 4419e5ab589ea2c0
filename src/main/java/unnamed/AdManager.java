/*
 * Bridges Unity-side calls into an ad layer and a set of device, configuration and navigation
 * helpers, all through one shared singleton. Ad calls fetch an AdContainer from AdSdkManager3 by
 * integer type, bind it to UnityPlayer's current activity, attach a cached AdEventForwarder that
 * wraps the caller's callback, and then load or show it with parameters that KeyValueParser parses
 * from a string. Open and banner ads need a view tree that initOpenAdView inflates once and adds
 * to the current activity. The banner adapter shown last is kept so that resume and visibility
 * changes can reload it. The getString, getLong, getInt, Is, SetKeyVal, On and Jump entry points
 * compare their key case-insensitively against decoded constants, route to a helper and log the
 * key with its result.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.fire.game.R;
import com.fire.game.StringDecoder;
import com.smaato.sdk.video.vast.exceptions.cd.HeaderFactory;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager {
    /**
     * Decoded once at class load; every log call in this class uses it as its tag.
     */
    public static final String TAG = StringDecoder.decode("");
    @SuppressLint("StaticFieldLeak")
    public static AdManager sInstance = new AdManager();
    /**
     * Stays null until initOpenAdView inflates the layout.
     */
    private ViewGroup adRootView;
    /**
     * This field and the two below are looked up from adRootView, and any of them stays null if
     * the layout lacks its id, so callers check them before use.
     */
    private ViewGroup openAdContainer;
    private ViewGroup bannerParent;
    private ViewGroup bannerContainer;
    /**
     * The adapter that showBannerAd handled last; refreshBanner and applyBannerVisibility reload
     * it.
     */
    private AdContainer bannerAd;
    /**
     * Set only after the root view has been added to the activity, so a failed inflation is
     * retried on the next initOpenAdView call.
     */
    private boolean initialized;
    /**
     * Filled lazily by getContext and reused afterwards.
     */
    private Context appContext;
    /**
     * Maps each caller callback to a single forwarder, so registering the same callback again
     * hands adapters the same wrapper object.
     */
    private HashMap<AdEventCallback, AdEventForwarder> listenerCache = new HashMap<>();

    private AdManager() {
    }

    /**
     * True only when a current activity exists and is not finishing. It guards work that would
     * touch that activity's window.
     */
    private boolean isActivityAvailable() {
        Activity activity = getCurrentActivity();
        return activity != null && !activity.isFinishing();
    }

    public void onCreate() {
    }

    /**
     * The banner refresh touches views, so it is posted to the main thread. The catch covers only
     * the posting; an exception inside refreshBanner surfaces later, on the main thread.
     */
    public void onResume() {
        if (!isActivityAvailable()) {
            return;
        }

        try {
            MainThreadUtils.runOnMainThread(() -> {
                refreshBanner();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts loadAdInternal, which calls show() on the adapter for this type.
     */
    public void LoadAd(int type) {
        MainThreadUtils.runOnMainThread(() -> {
            loadAdInternal(type);
        });
    }

    /**
     * 对外接口：展示广告，未能展示时加载广告
     *
     * @param type     广告类型标识
     * @param adParams 广告参数
     * @param listener 广告监听器
     */
    public boolean Load2ShowAd(int type, String adParams, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + type);
        // Tries to show first. When that returns false, because the adapter reported not ready or
        // threw, a load is queued so a later call can succeed. The caller gets only the result of
        // ShowAd.
        boolean b = ShowAd(type, adParams, listener);
        if (!b) {
            LoadAd(type);
        }

        return b;
    }

    public void Load2ShowBanner(int type, String adParams) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + type);

        if (!isActivityAvailable()) {
            return;
        }

        // The activity check runs before the 2000 ms delay and is not repeated afterwards, so the
        // activity may have changed by the time the banner is shown.
        MainThreadUtils.runOnMainThreadDelayed(() -> {
            showBannerAd(type, adParams);
        }, 2000);
    }


    public void LoadRewardAd(int adType) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + adType);
        // Posts requestAd, which ends in the adapter's show().
        MainThreadUtils.runOnMainThread(() -> {
            requestAd(adType);
        });
    }

    public void Load2ShowRewardAd(int adType, String adParams, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + adType);
        // Posts preloadRewardAd, which uses loadAndShow rather than loadWithParams.
        MainThreadUtils.runOnMainThread(() -> {
            preloadRewardAd(adType, listener, adParams);
        });
    }

    private void loadAdInternal(int type) {
        Log.d(TAG, StringDecoder.decode("") + type);

        try {
            // Any failure in the lookup or in the calls that follow, including a null adapter, is
            // caught and only printed.
            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(type);

            AdContainer.setActivity(getCurrentActivity());
            AdContainer.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部方法：加载并展示指定类型的广告
     *
     * @param type     广告类型标识
     * @param listener 广告监听器
     * @param data     广告参数
     */
    private void preloadRewardAd(int type, AdEventCallback listener, String data) {
        try {
            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(type);

            AdContainer.setActivity(getCurrentActivity());
            // getOrCreateListener returns null for a null callback, so addListener then receives
            // null.
            AdContainer.addListener(getOrCreateListener(listener, type));
            AdContainer.loadAndShow(KeyValueParser.parse(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 内部方法：请求广告
     *
     * @param type     广告类型标识
     */
    private void requestAd(int type) {
        try {

            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(type);

            AdContainer.setActivity(getCurrentActivity());
            AdContainer.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onDestroy() {

    }

    /**
     * Returns whatever the adapter's loadWithParams reports, and false when any step throws.
     */
    public boolean ShowAd(int type, String adParams, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + type);

        try {
            // 获取广告容器
            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(type);

            // 设置Context
            AdContainer.setActivity(getCurrentActivity());

            // 添加新的监听器
            AdContainer.addListener(getOrCreateListener(listener, type));

            // 解析广告参数
            Map<String, Object> params = KeyValueParser.parse(adParams);

            // 请求并加载广告
            return AdContainer.loadWithParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public boolean ShowOpenAd(int type, String adParams, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + type);

        try {
            // openAdContainer stays null until the view tree exists, so initialisation must run
            // before it is read.
            initOpenAdView();
            ViewGroup container = openAdContainer;

            if (container == null) {
                Logger.debugMessage(TAG, StringDecoder.decode(""));
                return false;
            }
            // 获取广告容器
            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(type);

            // 设置Context
            AdContainer.setActivity(getCurrentActivity());

            // 添加到容器
            AdContainer.attachTo(container, 0);

            // 添加新的监听器
            AdContainer.addListener(getOrCreateListener(listener, type));

            // 解析广告参数
            Map<String, Object> params = KeyValueParser.parse(adParams);

            // 请求并加载广告
            return AdContainer.loadWithParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Takes the same path as ShowAd: look up, bind the activity, register the listener, parse,
     * loadWithParams. It returns false on any exception.
     */
    public boolean ShowRewardAd(int adType, String adParams, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + adType);
        try {
            // 获取广告容器
            AdContainer AdContainer =
                    AdSdkManager3.getInstance().getAdapter(adType);

            // 设置Context
            AdContainer.setActivity(getCurrentActivity());

            // 添加新的监听器
            AdContainer.addListener(getOrCreateListener(listener, adType));

            // 解析广告参数
            Map<String, Object> params = KeyValueParser.parse(adParams);

            // 请求并加载广告
            return AdContainer.loadWithParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * An empty key returns "" without logging. Otherwise the first matching branch sets result,
     * and an unmatched key yields "" that is still logged below.
     */
    public String getString(String key, @Nullable String value) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        String result = "";

        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = buildInfoJson();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = DeviceHelper.getDeviceInfo(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = SessionStore.getInstance(getContext()).resolveFallbackAlias();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            SessionStore mapper = SessionStore.getInstance(getContext());
            result = mapper.getDisplayName();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = getAdvertisingId();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = getCountryCode();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = SdkManager.getInstance().getSessionId();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = getAppLabel();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = DeviceHelper.getDeviceProperty(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            // This is the only branch that returns early, so it skips the final log line. An empty
            // value returns "" before the lookup.
            if (TextUtils.isEmpty(value)) {
                return "";
            }

            Logger.info(TAG, StringDecoder.decode("") + value);

            JSONObject json = SdkManager.getInstance().getJson(value);

            // When the lookup yields no JSON, result is returned unchanged, which is still "" at
            // this point.
            return json != null ? json.toString() : result;
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = DeviceHelper.getDeviceAttribute(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = HeaderFactory.createHttpHeader(getContext()).toString();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = InstallReferrerFetcher.getReferrer(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = DeviceHelper.getDeviceDescriptor(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = PackageUtils.getVersionName(getContext(), getContext().getPackageName());
        }

        Logger.info(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + result);

        return result;
    }

    /**
     * Only one key is recognised, and any other key returns 0. A remote-config flag chooses
     * between the device clock and the server time that SdkInfo reports.
     */
    public long getLong(String key) {
        if (TextUtils.isEmpty(key)) {
            return 0;
        }

        long result = 0;
        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            if (RemoteConfig.getBoolean(StringDecoder.decode(""))) {
                Logger.info(TAG, StringDecoder.decode(""));

                result = System.currentTimeMillis();
            } else {
                Logger.info(TAG, StringDecoder.decode(""));

                result = SdkManager.getInstance().getSdkInfo().getServerTime();
            }
        }

        Logger.info(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + result);

        return result;
    }

    /**
     * The first matching key wins; an unmatched key leaves 0, which is logged and returned.
     */
    public int getInt(String key) {
        if (TextUtils.isEmpty(key)) {   
            return 0;
        }

        int result = 0;

        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = NotchHelper.getNotchHeight(getCurrentActivity());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = RewardCounter.getInstance(getContext()).getTotalReward();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = RewardCounter.getInstance(getContext()).getTotalFull();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = PackageUtils.getVersionCode(getContext(), getContext().getPackageName());
        }

        Logger.info(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + result);

        return result;
    }

    /**
     * Synchronized on the singleton, so concurrent boolean queries run one at a time. An unmatched
     * key returns false.
     */
    public synchronized boolean Is(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        boolean result = false;

        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = NetworkUtils.isConnected(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = ActivityTracker.getInstance().isForeground();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = PackageUtils.isUpdated(getContext());
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = SdkManager.getInstance().getSdkInfo().isReady();
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            // Any Throwable from the toggle lookup is swallowed, which leaves result false.
            try {
                result = FeatureToggles.isCacheEnabled();
            } catch (Throwable e) {
            }
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            result = DeviceHelper.isFeatureEnabled(getContext());
        }

        Logger.info(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + result);

        return result;
    }

    /**
     * There is no try here, so a failing adapter lookup propagates to the caller instead of
     * returning false.
     */
    public boolean HadCache(int type) {
        AdContainer adapter = AdSdkManager3.getInstance().getAdapter(type);
        boolean result = adapter.isLoadReady();
        Logger.info(TAG, StringDecoder.decode("") + type + " " + result);
        return result;
    }

    /**
     * Synchronized and guarded by initialized, so the layout is inflated and added at most once
     * after a success.
     */
    private synchronized void initOpenAdView() {
        if (initialized) {
            return;
        }

        Logger.debugMessage(TAG, StringDecoder.decode(""));

        try {
            // The layout is inflated without a parent and then added full-screen through
            // addContentView. If the root is not a FrameLayout, the cast throws and the catch
            // below handles it.
            adRootView = (FrameLayout) LayoutInflater.from(getCurrentActivity()).inflate(
                    R.layout.fire_ad_layout, null);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
            );

            openAdContainer = adRootView.findViewById(R.id.ad_open_container);
            bannerParent = adRootView.findViewById(R.id.ad_banner_parent);
            // The banner container is searched inside bannerParent. A null bannerParent throws
            // here, and initialized stays false.
            bannerContainer = bannerParent.findViewById(R.id.ad_container);


            // Adds the views to UnityPlayer.currentActivity, which is the same activity that
            // getCurrentActivity returns.
            UnityPlayer.currentActivity.addContentView(adRootView, params);
            initialized = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not inflation succeeded and logs a warning for each view that is
            // still missing. A root that was inflated but never added is replaced on the next
            // attempt.
            if (adRootView != null) {
                if (openAdContainer == null) {
                    Logger.warn(TAG, StringDecoder.decode(""));
                }

                if (bannerParent == null) {
                    Logger.warn(TAG, StringDecoder.decode(""));
                }

                if (bannerContainer == null) {
                    Logger.warn(TAG, StringDecoder.decode(""));
                }

            } else {
                Logger.warn(TAG, StringDecoder.decode(""));
            }
        }
    }

    /**
     * Reads the first configured locale on API 24 and later, and the JVM default locale below
     * that. It returns "" on an exception, and also when the locale has no region.
     */
    private String getCountryCode() {
        String result = "";

        try {
            Resources resources = getContext().getResources();
            Locale locale;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Android 7.0 及以上
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                // Android 7.0 以下
                locale = Locale.getDefault();
            }

            result = locale.getCountry();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.info(TAG, StringDecoder.decode("") + result);

        return result;
    }

    /**
     * Resolves the application label through its resource id. A label that is set as a literal
     * string has labelRes 0, the lookup throws, and "" is returned.
     */
    private String getAppLabel() {
        try {
            int labelRes =
                    getContext().getPackageManager().getPackageInfo(
                            getContext().getPackageName(), 0
                    ).applicationInfo.labelRes;

            return getContext()
                    .getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Caches the application context. The first call needs a current activity, because
     * getApplicationContext is called on it without a null check.
     */
    public Context getContext() {
        if (appContext != null) {
            return appContext;
        }

        return appContext = getCurrentActivity().getApplicationContext();
    }

    private Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }

    public void SetBannerVisible(boolean visible) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + visible);

        // The visibility change touches views, so it is posted to the main thread. The catch
        // covers only the posting.
        try {
            MainThreadUtils.runOnMainThread(() -> {
                applyBannerVisibility(visible);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty key is ignored and a null value becomes "". enabled is true when the value equals
     * either of two decoded constants, ignoring case, and only the first two branches use it.
     */
    public void SetKeyVal(String key, String value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (value == null) {
            value = "";
        }

        Logger.info(TAG, StringDecoder.decode("") + key + StringDecoder.decode("") + value);

        boolean enabled = value.equalsIgnoreCase(StringDecoder.decode("")) || value.equalsIgnoreCase(StringDecoder.decode(""));

        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            AdLogger.setDebugMode(enabled);
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            AdLogger.setLoggingEnabled(enabled);
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            // Receives the raw value rather than the enabled flag.
            saveValue(value);
        } else if (key.equalsIgnoreCase(StringDecoder.decode("")))   {

        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {

        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            Logger.warn(TAG, StringDecoder.decode(""));
        } else if (key.equalsIgnoreCase(StringDecoder.decode(""))) {
            // Also receives the raw value string.
            DeviceHelper.setFeature(getContext(), value);
        }
    }

    /**
     * A blank value skips the language change but is still logged. Any Throwable from
     * LanguageManager is printed and not rethrown.
     */
    private void saveValue(String value) {
        if (!StringUtils.isBlank(value)) {
            try {
                LanguageManager.getInstance().setLanguage(getContext(), value);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        Logger.info(TAG, StringDecoder.decode("") + value);
    }

    /**
     * An empty key returns early; the one matched key has an empty body, so the call has no
     * effect.
     */
    public void SetObject(String key, Object value) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (key.equalsIgnoreCase(StringDecoder.decode(""))) {

        }
    }

    /**
     * listener must be non-null, because its hashCode is read in the log line before the try.
     */
    public void AddAdListener(int type, AdEventCallback listener) {
        Logger.debugMessage(TAG, StringDecoder.decode("") + type + StringDecoder.decode("") + listener.hashCode());

        try {
            AdSdkManager3.getInstance().getAdapter(type).addListener(getOrCreateListener(listener, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for a null callback. Otherwise it reuses the cached forwarder, so a callback
     * first registered with type 1 keeps the forwarder built for type 1 even when it is later
     * added for type 2.
     */
    private AdEventForwarder getOrCreateListener(AdEventCallback listener, int address) {
        if (listener == null) {
            return null;
        }

        AdEventForwarder wrapper = listenerCache.get(listener);

        if (wrapper == null) {
            wrapper = AdEventForwarder.create(listener, address);
            listenerCache.put(listener, wrapper);
        }

        Logger.debugMessage(TAG, StringDecoder.decode("") + address + StringDecoder.decode("") + wrapper.hashCode());

        return wrapper;
    }

    /**
     * Wraps the listener with its key before registering it under that key, passing true as the
     * third argument.
     */
    public void AddAbListener(String key, AbListener listener) {
        AbTestCallbackAdapter wrapper = AbTestCallbackAdapter.create(listener, key);
        SdkManager.getInstance().addListener(key, wrapper, true);
    }

    /**
     * A null listener is ignored. Otherwise it is wrapped and added to the SdkInfo listeners.
     */
    public void AddNtpListener(NtpListener listener) {
        if (listener == null) {
            return;
        }

        NtpListenerWrapper wrapper = NtpListenerWrapper.create(listener);
        SdkManager.getInstance().getSdkInfo().addNtpListener(wrapper);
    }

    /**
     * Runs on the caller's thread and hands the parsed parameters to the adapter's setExtras.
     */
    public void AdPageShow(int type, String adParams) {
        Logger.info(TAG, StringDecoder.decode("") + type);
        AdContainer adapter = AdSdkManager3.getInstance().getAdapter(type);
        adapter.setExtras(KeyValueParser.parse(adParams));
    }


    /**
     * Unlike AdPageShow, this is posted to the main thread and calls applyExtras instead.
     */
    public void AdPageClick(int type, String adParams) {
        MainThreadUtils.runOnMainThread(() -> {
            preloadAdWithParams(type, adParams);
        });
    }

    private static void preloadAdWithParams(int type, String adParams) {
        Logger.info(TAG, StringDecoder.decode("") + type);
        AdContainer adapter = AdSdkManager3.getInstance().getAdapter(type);
        adapter.applyExtras(KeyValueParser.parse(adParams));
    }

    /**
     * An empty event is dropped before anything is posted, so handleAction always receives a
     * non-empty string.
     */
    public void On(String event) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        MainThreadUtils.runOnMainThread(() -> {
            handleAction(event);
        });
    }

    public void Track(int adType, String order, String extras) {
        // Only types 512 and 513 are tracked; any other type returns silently without logging.
        if (adType != 512 && adType != 513) {
            return;
        }
        Logger.info(TAG, StringDecoder.decode("") + order + StringDecoder.decode("") + extras);
        final AdsManager adsManager = AdsManager.getInstance();

        // Builds a request for this type and order and copies in each parsed extra. For example,
        // extras that parse to two entries give two addParam calls, and finishTask then completes
        // the request.
        LoadRequest req = adsManager.newRequestOfType(adType, order);
        Map<String, Object> extMap = KeyValueParser.parse(extras);

        if (!extMap.isEmpty()) {
            for (Map.Entry<String, Object> e : extMap.entrySet()) {
                req.addParam(e.getKey(), e.getValue());
            }
        }

        req.finishTask();
    }

    /**
     * The first action registers the current activity with ActivityTracker and hides the overlay
     * when the host is a UnityHostActivity. The second calls the prefetch toggle and discards its
     * result. The last two matching actions do nothing.
     */
    private void handleAction(String action) {
        if (StringDecoder.decode("").equalsIgnoreCase(action)) {
            Logger.info(TAG, StringDecoder.decode(""));

            Activity activity = getCurrentActivity();

            ActivityTracker.getInstance().setActivity(activity);

            if (activity instanceof UnityHostActivity) {
                ((UnityHostActivity) activity).hideOverlay();
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(action)) {
            Logger.info(TAG, StringDecoder.decode(""));

            try {
                FeatureToggles.isPrefetchEnabled();
            } catch (Throwable ignore) {
            }
        } else if (StringDecoder.decode("").equalsIgnoreCase(action)) {
        } else if (StringDecoder.decode("").equalsIgnoreCase(action)) {
        }
    }


    /**
     * An empty type is ignored. originalData keeps a null value so that the broadcast branch can
     * receive it, while every other branch gets "" in place of null.
     */
    public void Jump(String type, String data) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        String originalData = data;

        if (data == null) {
            data = "";
        }

        Logger.info(TAG, StringDecoder.decode("") + type + StringDecoder.decode("") + data);

        String finalData = data;

        MainThreadUtils.runOnMainThread(() -> {
            dispatchAction(type, finalData, originalData);
        });
    }

    /**
     * Runs on the main thread. The first decoded type that matches picks the DeviceHelper call,
     * and an unmatched type does nothing.
     */
    private void dispatchAction(String type, String data, String originalData) {
        if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.openDeepLink(getContext(), data);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.openStore(getContext(), data);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.openBrowser(getContext(), data);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.requestPermission(getContext());
        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.sendBroadcast(getContext(), originalData);
        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {

        } else if (type.equalsIgnoreCase(StringDecoder.decode(""))) {
            DeviceHelper.clearCache(getContext());
        }
    }

    public void PostAbRequest(String key) {
        MainThreadUtils.runOnMainThread(() -> {
            logEvent(key);
        });
    }

    /**
     * Reads an integer stored under the key and passes it to runLater.
     */
    private static void logEvent(String key) {
        int option = SdkManager.getInstance().getIntValue(key);
        SdkManager.getInstance().runLater(option);
    }

    /**
     * Has no body, so A/B listeners added through AddAbListener are never removed by this call.
     */
    public void RemoveAbListener(String key, AbListener listener) {
    }

    public void RemoveNtpListener(NtpListener listener) {
        // Removal depends on the wrapper from wrap matching the one that AddNtpListener registered
        // through create.
        SdkManager.getInstance().getSdkInfo().removeNtpListener(NtpListenerWrapper.wrap(listener));
    }

    /**
     * Copies every remote-config key into a JSON object. A value that parseBool accepts becomes
     * true, one that isTrueValue accepts becomes false, and any other value is stored as its
     * string. A JSONException stops the loop, and the keys written so far are returned.
     */
    private String buildInfoJson() {
        JSONObject json = new JSONObject();
        try {
            RemoteConfig.ConfigStore source = RemoteConfig.getInstance();
            Set<String> keys = source.getKeys();
            if (keys != null) {
                for (String k : keys) {
                    String v = source.getString(k);
                    if (RemoteConfig.parseBool(v)) {
                        json.put(k, true);
                    } else if (RemoteConfig.isTrueValue(v)) {
                        json.put(k, false);
                    } else {
                        json.put(k, v);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Runs on resume. It reattaches and reloads the stored banner only when its parent is visible
     * and the adapter reports it is ready.
     */
    private void refreshBanner() {
        ViewGroup bn = this.bannerParent;

        if (bn == null || bannerContainer == null) {
            return;
        }

        if (bn.getVisibility() == View.VISIBLE &&
                bannerAd != null &&
                bannerAd.isLoadReady()) {
            // 设置Activity
            bannerAd.setActivity(getCurrentActivity());

            // 将广告视图添加到容器中
            bannerAd.attachTo(bannerContainer, R.layout.ads_business_banner_layout);

            // 加载广告
            bannerAd.load();
        }
    }

    private String getAdvertisingId() {
        String result = "";

        try {
            LanguageInfo advInfo = LanguageManager.getInstance().getSavedLanguage();
            if (!advInfo.isDefault()) {
                result = advInfo.getLanguage();
            } else {
                result = LanguageManager.getLanguageCode(getContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Logger.info(TAG, StringDecoder.decode("") + result);
        return result;
    }

    /**
     * The parent is set to VISIBLE or GONE first. The stored banner is then reloaded only when it
     * is ready and not already displayed, so showing a banner that is already on screen does not
     * reattach it.
     */
    private void applyBannerVisibility(boolean visible) {
        if (bannerParent != null) {
            bannerParent.setVisibility(visible ? View.VISIBLE : View.GONE);

            ViewGroup bn = bannerParent;

            if (bn == null || bannerContainer == null) {
                return;
            }

            if (bn.getVisibility() == View.VISIBLE &&
                    bannerAd != null &&
                    bannerAd.isLoadReady() && !bannerAd.isDisplayed()) {
                // 设置Activity
                bannerAd.setActivity(getCurrentActivity());

                // 将广告视图添加到容器中
                bannerAd.attachTo(bannerContainer, R.layout.ads_business_banner_layout);

                // 加载广告
                bannerAd.load();
            }
        }
    }

    /**
     * Runs after the 2000 ms delay set in Load2ShowBanner. The view tree is created on first use,
     * and the method returns early when the banner views are missing.
     */
    private void showBannerAd(int type, String data) {
        try {
            initOpenAdView();

            if (bannerParent == null || bannerContainer == null) {
                Logger.debugMessage(TAG, StringDecoder.decode(""));
                return;
            }

            AdContainer bannerAdWrapper =
                    AdSdkManager3
                            .getInstance()
                            .getAdapter(type);

            // 设置Activity
            bannerAdWrapper.setActivity(getCurrentActivity());

            // Attaches the adapter inside the banner container using the banner layout.
            bannerAdWrapper.attachTo(bannerContainer, R.layout.ads_business_banner_layout);

            Map<String, Object> params = KeyValueParser.parse(data);

            bannerAdWrapper.loadAndShow(params);

            // Stored only after loadAndShow returns normally, so a failed attempt keeps the
            // previous banner adapter.
            bannerAd = bannerAdWrapper;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Delegates to the identity-based hash that Object provides.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }

    /**
     * Builds a JSON object that maps decoded keys to the names of this class and the three
     * listener types. Each put has its own try, so one failure does not drop the other entries.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), AdManager.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(StringDecoder.decode(""), AdEventCallback.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(StringDecoder.decode(""), AbListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            json.put(StringDecoder.decode(""), NtpListener.class.getName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

}
