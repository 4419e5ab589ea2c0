/*
 * Reads one container's settings from a JSON object once, in the constructor, into final fields;
 * the cache keys containers by maxShows. Absent keys give false, empty text or 0, with three
 * exceptions: secondaryPlacementId falls back to placementId, and concurrentLoads and adCount fall
 * back to 1. The two style lists become sets, and names that match no style are dropped. toString
 * returns the source JSON, so logs show exactly what was read.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.Style;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** One ad container's config from the bundled ad config: its ids, its waterfall request and its display rules. */
public class ContainerConfig {
    // the container's id
    public final int maxShows;
    // the slot of its remote config
    public final int minShows;
    public final boolean autoCache;
    public final boolean verbose;
    public final boolean testMode;
    final boolean autoReload;
    final boolean autoRefresh;
    final boolean showOnClose;
    private final boolean openAtStart;
    final String adUnitId;
    final int placementId;
    final int secondaryPlacementId;
    final int waterfallId;
    final int retries;
    final int concurrentLoads;
    final int loadTimeoutSeconds;
    final int requestTimeout;
    final int pollInterval;
    final int visibleCheckLimit;
    final int maxImpressions;
    final int width;
    final int height;
    final int adCount;
    final Set<Style> allowedStyles;
    final Set<Style> blockedStyles;
    /**
     * Kept only for toString.
     */
    private final JSONObject json;

    public ContainerConfig(JSONObject json) {
        this.json = json;
        maxShows = json.optInt(StringFog.decrypt(""));
        minShows = json.optInt(StringFog.decrypt(""));
        autoCache = json.optBoolean(StringFog.decrypt(""));
        verbose = json.optBoolean(StringFog.decrypt(""));
        testMode = json.optBoolean(StringFog.decrypt(""));
        autoReload = json.optBoolean(StringFog.decrypt(""));
        autoRefresh = json.optBoolean(StringFog.decrypt(""));
        showOnClose = json.optBoolean(StringFog.decrypt(""));
        openAtStart = json.optBoolean(StringFog.decrypt(""));
        adUnitId = json.optString(StringFog.decrypt(""));
        placementId = json.optInt(StringFog.decrypt(""));
        // Example: with placementId 7 and no key of its own, secondaryPlacementId is 7, not 0.
        secondaryPlacementId = json.optInt(StringFog.decrypt(""), placementId);
        waterfallId = json.optInt(StringFog.decrypt(""));
        retries = json.optInt(StringFog.decrypt(""));
        // Defaults to 1 rather than 0 when absent, as adCount does.
        concurrentLoads = json.optInt(StringFog.decrypt(""), 1);
        loadTimeoutSeconds = json.optInt(StringFog.decrypt(""));
        requestTimeout = json.optInt(StringFog.decrypt(""));
        pollInterval = json.optInt(StringFog.decrypt(""));
        visibleCheckLimit = json.optInt(StringFog.decrypt(""));
        maxImpressions = json.optInt(StringFog.decrypt(""));
        width = json.optInt(StringFog.decrypt(""));
        height = json.optInt(StringFog.decrypt(""));
        adCount = json.optInt(StringFog.decrypt(""), 1);
        // The allowed and blocked sets are read independently, so a style listed in both stays in
        // both.
        allowedStyles = styles(json.optJSONArray(StringFog.decrypt("")));
        blockedStyles = styles(json.optJSONArray(StringFog.decrypt("")));
    }

    /**
     * Returns an empty set, never null, when the array is missing.
     */
    private static Set<Style> styles(JSONArray names) {
        Set<Style> styles = new HashSet<>();
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                Style style = Style.getAdStyle(names.optString(i));
                // Names that Style.getAdStyle maps to unknown are skipped, not stored.
                if (style != Style.unknown) {
                    styles.add(style);
                }
            }
        }
        return styles;
    }

    // A container that is made and asked to show when the SDK starts.
    public boolean hasBlacklistEntry() {
        // Returns the openAtStart flag read in the constructor.
        return openAtStart;
    }

    @Override
    public String toString() {
        return String.valueOf(json);
    }
}
