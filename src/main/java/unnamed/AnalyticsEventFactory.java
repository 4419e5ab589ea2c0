/*
 * Builds analytics events as LoadRequest objects for ad loading. Each builder gets a request
 * through createRequest, then chains put calls that copy numeric fields from an AdRequestConfig,
 * the event name, a display name, the Style's source id and caller-supplied strings, each under a
 * key produced by StringFog.decrypt. Display names mostly come from resolveBannerName, which
 * prefers a name derived from a passed object and falls back to the Style's own name. Three
 * builders also call addCount, addFull or addReward on the configuration of the existing
 * AdSdkManager2 instance. sendEvent calls finishTask itself, while the other builders return the
 * request to their caller.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

/**
 * Has no fields and every method is static, so the builders share no state of their own beyond
 * what AdsManager and AdSdkManager2 hold.
 */
public class AnalyticsEventFactory {

    /**
     * Calls addCount on the shared configuration, then builds the event. Unlike most builders it
     * puts the interval unconditionally, so zero or negative values are stored too. styleKey and
     * result follow the source id, and errorCode and errorMessage are written last through
     * setStrings.
     */
    public static LoadRequest buildEvent(AdRequestConfig adRequestConfig, Style source, String eventName, Object obj, long interval, String styleKey, String result, String errorCode, String errorMessage) {
        String resolvedName = resolveBannerName(source, obj);
        // Runs before the request is created, so the count is recorded even if the caller never
        // sends the returned event.
        AdSdkManager2.getExistingInstance().getConfig().addCount(source, adRequestConfig);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getOffset())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Long.valueOf(interval)).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId())).put(StringFog.decrypt(""), styleKey).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), adRequestConfig.getPlacement());
        setStrings(event, errorCode, errorMessage);
        return event;
    }

    /**
     * Every builder in this class gets its request here, so each event comes from
     * AdsManager.getInstance().newBannerRequest with the name passed in.
     */
    private static LoadRequest createRequest(String createOrReuseBanner) {
        return AdsManager.getInstance().newBannerRequest(createOrReuseBanner);
    }

    /**
     * Records no counter. errorCode is put directly and errorMessage and styleKey go through
     * setStrings, so the two setStrings keys hold different parameters than in buildEvent.
     */
    public static LoadRequest buildBasicEvent(AdRequestConfig adRequestConfig, Style source, String eventName, Object obj, long interval, String result, String errorCode, String errorMessage, String styleKey) {
        String resolvedName = resolveBannerName(source, obj);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getOffset())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId())).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), errorCode);
        // A positive interval is stored as a Long, for example 1500 becomes Long 1500; zero or a
        // negative value leaves the key out entirely.
        if (interval > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(interval));
        }
        setStrings(event, errorMessage, styleKey);
        return event;
    }

    public static synchronized void reportEvent(AdRequestConfig adRequestConfig, AdPool style, AdSessionTracker source) {
    }

    public static synchronized void reportEvent(AdRequestConfig adRequestConfig, AdPool style, AdError adError) {
    }

    /**
     * Passes the Style's own name straight through, skipping resolveBannerName, so no
     * object-derived name is looked up.
     */
    public static LoadRequest buildStyleEvent(AdRequestConfig adRequestConfig, Style source, String eventName) {
        return buildNamedEvent(adRequestConfig, source, eventName, source.getName());
    }

    /**
     * Builds the minimal event: five config integers, the event name, the given name and the
     * source id, with no interval, result or placement.
     */
    private static LoadRequest buildNamedEvent(AdRequestConfig adRequestConfig, Style source, String eventName, String resultName) {
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resultName).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId()));
        return event;
    }

    /**
     * Puts the interval even when it is zero or negative, and takes the name directly from
     * source.getName().
     */
    public static LoadRequest buildTimedEvent(AdRequestConfig adRequestConfig, String eventName, Style source, long interval) {
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), Long.valueOf(interval)).put(StringFog.decrypt(""), source.getName()).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId()));
        return event;
    }

    /**
     * Resolves the display name from obj first, then delegates so the interval and string handling
     * match buildTimedNamedEvent.
     */
    public static LoadRequest buildEventWithObject(AdRequestConfig adRequestConfig, Style style, String eventName, Object obj, long interval, String styleKey, String result) {
        return buildTimedNamedEvent(adRequestConfig, style, eventName, resolveBannerName(style, obj), interval, styleKey, result);
    }

    /**
     * Returns the name that Style.getBannerName derives from obj unless it is null, empty or equal
     * to Style.unknown's name, in which case the Style's own name is used. For example, an empty
     * result from getBannerName yields style.getName().
     */
    private static String resolveBannerName(Style style, Object obj) {
        String bannerName = Style.getBannerName(obj);
        // TextUtils.isEmpty treats null as empty and is checked first, so equals is never called
        // on a null name.
        return !TextUtils.isEmpty(bannerName) && !bannerName.equals(Style.unknown.getName()) ? bannerName : style.getName();
    }

    /**
     * Puts styleKey and result before the optional interval; the interval is added only when
     * greater than zero.
     */
    private static LoadRequest buildTimedNamedEvent(AdRequestConfig config, Style style, String eventName, String bannerName, long interval, String styleKey, String result) {
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(config.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(config.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(config.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), bannerName).put(StringFog.decrypt(""), Short.valueOf(style.getSourceId())).put(StringFog.decrypt(""), styleKey).put(StringFog.decrypt(""), result);
        if (interval > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(interval));
        }
        return event;
    }

    /**
     * Resolves the display name with a null object, so the result depends only on what
     * Style.getBannerName returns for null and otherwise falls back to style.getName().
     */
    public static LoadRequest buildEventWithTimestamp(AdRequestConfig config, Style style, String eventName, String bannerName, long timestamp, String msg) {
        String resolvedName = resolveBannerName(style, null);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(config.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(config.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(config.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Short.valueOf(style.getSourceId())).put(StringFog.decrypt(""), msg);
        // A timestamp of zero or less is treated as absent and not stored.
        if (timestamp > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(timestamp));
        }
        return event;
    }

    /**
     * Matches buildFullEvent field for field but records no counter and may add one extra string
     * at the end.
     */
    public static LoadRequest buildFullEventWithExtra(AdRequestConfig adRequestConfig, Style source, String eventName, Object obj, long interval, String result, String errorCode, String errorMessage, String styleKey, String extra) {
        String resolvedName = resolveBannerName(source, obj);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getOffset())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId())).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), errorCode).put(StringFog.decrypt(""), adRequestConfig.getPlacement());
        if (interval > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(interval));
        }
        setStrings(event, errorMessage, styleKey);
        // extra is stored only when it is neither null nor empty, so callers can pass either to
        // skip it.
        if (!TextUtils.isEmpty(extra)) {
            event.put(StringFog.decrypt(""), extra);
        }
        return event;
    }

    /**
     * Builds the full event with placement and optional interval, then calls addFull.
     */
    public static LoadRequest buildFullEvent(AdRequestConfig adRequestConfig, Style source, String eventName, Object obj, long interval, String result, String errorCode, String errorMessage, String styleKey) {
        String resolvedName = resolveBannerName(source, obj);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getOffset())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId())).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), errorCode).put(StringFog.decrypt(""), adRequestConfig.getPlacement());
        if (interval > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(interval));
        }
        setStrings(event, errorMessage, styleKey);
        // Runs only after every put has succeeded, so a failure while building leaves the counter
        // untouched.
        AdSdkManager2.getExistingInstance().getConfig().addFull(source, adRequestConfig);
        return event;
    }

    /**
     * Calls addReward before building. The name comes straight from source.getName() rather than
     * from resolveBannerName, so no object is consulted.
     */
    public static LoadRequest trackAndBuildEvent(AdRequestConfig adRequestConfig, Style source, String eventName, long interval, String result, String errorCode, String errorMessage, String styleKey) {
        AdSdkManager2.getExistingInstance().getConfig().addReward(source, adRequestConfig);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(adRequestConfig.getOffset())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), source.getName()).put(StringFog.decrypt(""), Short.valueOf(source.getSourceId())).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), errorCode).put(StringFog.decrypt(""), adRequestConfig.getPlacement());
        if (interval > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(interval));
        }
        setStrings(event, errorMessage, styleKey);
        return event;
    }

    /**
     * Writes both values under two fixed keys, even when they are null; each caller decides which
     * of its parameters end up in these two slots.
     */
    private static void setStrings(LoadRequest event, String firstValue, String secondValue) {
        event.put(StringFog.decrypt(""), firstValue);
        event.put(StringFog.decrypt(""), secondValue);
    }

    /**
     * Builds and dispatches the event in one call instead of returning it, so callers cannot add
     * fields afterwards.
     */
    public static void sendEvent(AdRequestConfig config, Style style, String eventName, String payload, long timestamp, String result, String errorCode, String errorMessage) {
        String resolvedName = resolveBannerName(style, null);
        LoadRequest event = createRequest(StringFog.decrypt(""));
        event.put(StringFog.decrypt(""), Integer.valueOf(config.getWidth())).put(StringFog.decrypt(""), Integer.valueOf(config.getPriority())).put(StringFog.decrypt(""), Integer.valueOf(config.getPageIndex())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), Integer.valueOf(config.getAdCount())).put(StringFog.decrypt(""), eventName).put(StringFog.decrypt(""), resolvedName).put(StringFog.decrypt(""), Short.valueOf(style.getSourceId())).put(StringFog.decrypt(""), result).put(StringFog.decrypt(""), config.getPlacement());
        // As in the other builders, a non-positive timestamp is left out of the event.
        if (timestamp > 0) {
            event.put(StringFog.decrypt(""), Long.valueOf(timestamp));
        }
        // Completes the request here; since the event is not returned, this is the only point at
        // which it is handed on.
        event.finishTask();
    }

}
