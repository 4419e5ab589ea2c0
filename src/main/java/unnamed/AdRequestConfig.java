/*
 * Holds the settings for one ad request as a chained builder: every setter stores its value and
 * returns the same instance, and buildRequest hands this object to an AdRequestController. The
 * context comes from the AdSdkManager2 given to the constructor and can be replaced with
 * setContext. Some values are adjusted on the way in or out: the load timeout never reads below 1,
 * and the seconds timeout is capped at 10 and read back in milliseconds. The get...String readers
 * each fetch the JSON returned by AdSdkManager2.getDeviceInfoJson for the current context, open
 * one or two nested objects, and return a trimmed string, or "" when an object is absent.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

// AdSDK 请求参数配置对象
public class AdRequestConfig {
    private Context context;
    /**
     * Set through setAdFormat and returned unchanged by getAdFormat; its declared type is
     * AdLoadCallback.
     */
    private AdLoadCallback adFormat;
    private int adCount;
    private int priority;
    private int width;

    /**
     * loadTimeout is stored raw and lifted to at least 1 by getLoadTimeout; offset is reset to 0
     * by the constructor; pageIndex keeps the int default 0 until set.
     */
    private int loadTimeout,pageIndex, offset ;
    private Activity activity;
    private String placementId, placement;
    /**
     * Both sets stay null until a non-empty set is first added, so callers of getAdStyles and
     * getBlockedStyles must handle null.
     */
    private Set<Style> adStyles , blockedStyles;
    private CacheStatus sessionConfig;
    private StyleConfig listener;
    /**
     * 4 * 60 * 60 * 1000 = 14,400,000 ms, which is four hours; nothing in this class changes it.
     */
    private int refreshIntervalMs=4 * 60 * 60 * 1000;// 刷新间隔
    /**
     * Stays 0 until setTimeoutSeconds receives a positive value, after which it is always between
     * 1 and 10.
     */
    private long timeoutSeconds;


    /**
     * Only the context and offset are set here; every other field keeps its Java default until a
     * setter runs.
     */
    public AdRequestConfig(AdSdkManager2 adSdkManager2) {
        this.context = adSdkManager2.getContext();
        this.offset = 0;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getLoadTimeout() {
        // An unset or negative timeout reads as 1: 0 gives 1, -3 gives 1, 5 gives 5.
        return Math.max(loadTimeout, 1);
    }

    public AdRequestConfig setLoadTimeout(int i) {
        this.loadTimeout = i;
        return this;
    }


    public int getPriority() {
        return priority;
    }

    public AdRequestConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public AdRequestConfig setAdCount(int adCount) {
        this.adCount = adCount;
        return this;
    }

    public int getPageIndex() {
        return pageIndex;
    }


    public int getOffset() {
        return offset;
    }

    public AdRequestConfig setOffset(int offset) {
        this.offset = offset;
        return this;
    }


    public void clearActivity() {
        this.activity = null;
    }

    public Set<Style> getAdStyles() {
        return adStyles;
    }

    /**
     * Adds to the existing set instead of replacing it; a null or empty argument changes nothing
     * and leaves the field null if it was null.
     */
    public AdRequestConfig addAdStyles(Set<Style> adStyles2) {
        if (adStyles2 != null && adStyles2.size() > 0) {
            if (this.adStyles == null) {
                this.adStyles = new HashSet<>();
            }
            this.adStyles.addAll(adStyles2);
        }
        return this;
    }

    public AdRequestController buildRequest() {
        return new AdRequestController(this);
    }

    public Context getContext() {
        return context;
    }

    public StyleConfig getListener() {
        return listener;
    }

    public AdRequestConfig setListener(StyleConfig adLoadListener) {
        this.listener = adLoadListener;
        return this;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdRequestConfig setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdLoadCallback getAdFormat() {
        return adFormat;
    }

    public AdRequestConfig setAdFormat(AdLoadCallback adLoadCallback) {
        this.adFormat = adLoadCallback;
        return this;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdRequestConfig setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public CacheStatus getSessionConfig() {
        return sessionConfig;
    }

    public AdRequestConfig setSessionConfig(CacheStatus sessionConfig) {
        this.sessionConfig = sessionConfig;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public AdRequestConfig setWidth(int bannerWidth) {
        this.width = bannerWidth;
        return this;
    }

    /**
     * Same merge rule as addAdStyles, kept in a separate set.
     */
    public AdRequestConfig addBlockedStyles(Set<Style> adStyles2) {
        if (adStyles2 != null && adStyles2.size() > 0) {
            if (this.blockedStyles == null) {
                this.blockedStyles = new HashSet<>();
            }
            this.blockedStyles.addAll(adStyles2);
        }
        return this;
    }

    public Set<Style> getBlockedStyles() {
        return blockedStyles;
    }

    public String getPlacement() {
        return placement;
    }

    public AdRequestConfig setPlacement(String adPlacement) {
        this.placement = adPlacement;
        return this;
    }

    public long getTimeoutMillis() {
        // Converts the stored seconds: 7 gives 7000, and an unset value gives 0.
        return timeoutSeconds * 1000;
    }


    public int getRefreshIntervalMs() {
        return refreshIntervalMs;
    }

    public AdRequestConfig setTimeoutSeconds(long timeoutSeconds) {
        // Zero or negative input is ignored and the earlier value is kept.
        if (timeoutSeconds <= 0) {
            return this;
        }
        // Caps at 10 seconds: 30 is stored as 10, 3 is stored as 3.
        this.timeoutSeconds = Math.min(10, timeoutSeconds);
        return this;
    }

    public AdRequestConfig setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public AdRequestConfig setContext(Context context) {
        this.context = context;
        return this;
    }

    public String getSettingString() {
        // The device info JSON is fetched again on every call with the current context; org.json
        // optJSONObject yields null for a missing or non-object entry and optString yields "" for
        // a missing one.
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getSubsectionOptionString() {
        // Reads two levels deep; a missing outer or inner object returns "".
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        // Inner object inside the outer section; its absence is handled the same way as the outer
        // one.
        JSONObject subsection = object.optJSONObject(StringFog.decrypt(""));
        if (subsection == null) {
            return "";
        }
        return subsection.optString(StringFog.decrypt("")).trim();
    }

    public String getPreferenceString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getMetadataString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getOptionString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getTokenString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getFlagString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    /**
     * Same two-level lookup as getSubsectionOptionString, reading a different value.
     */
    public String getSubsectionSettingString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        JSONObject subsection = object.optJSONObject(StringFog.decrypt(""));
        if (subsection == null) {
            return "";
        }
        return subsection.optString(StringFog.decrypt("")).trim();
    }

    public String getKeyString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    public String getPropertyString() {
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }

    // The ad networks' ids and keys from the bundled ad config.
    public String getSdkKey() {
        return getKeyString();
    }

    /**
     * Each of these aliases only forwards to one reader above, so changing the key a reader uses
     * changes what its alias returns.
     */
    public String getAppId() {
        return getSettingString();
    }

    public String getAppKey() {
        return getPreferenceString();
    }

    public String getAppSignature() {
        return getTokenString();
    }

    public String getNetworkVersion() {
        return getMetadataString();
    }

    public String getAttributeString() {
        // Same single-level lookup as the other readers, giving "" when the outer object is
        // absent.
        JSONObject object = AdSdkManager2.getDeviceInfoJson(context).optJSONObject(StringFog.decrypt(""));
        if (object == null) {
            return "";
        }
        return object.optString(StringFog.decrypt("")).trim();
    }
}
