/*
 * A typed slot unit holding three URL strings and four integer settings, read from the slot's
 * first data entry.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import org.json.JSONObject;

/**
 * A slot's frequency-cap settings: the ad units to use when a cap store is flagged, the window and count of the
 * cap, and the click-through threshold.
 */
public class ConfigParams extends BaseAdConfig {
    public String primaryUrl = "";
    public String secondaryUrl = "";
    public String fallbackUrl = "";
    public int maxRetries;
    public int connectTimeout;
    public int readTimeout;
    public int retryDelay;

    @Override
    public void parse(int slotId, JSONObject json) {
        // bind passes null for a slot with no entries; the fields then keep their defaults, which
        // are empty URLs and zero numbers.
        if (json == null) {
            return;
        }
        // For absent keys optString gives empty text and optInt gives 0, so a partial entry leaves
        // the other fields at those values.
        primaryUrl = json.optString(StringFog.decrypt(""));
        secondaryUrl = json.optString(StringFog.decrypt(""));
        fallbackUrl = json.optString(StringFog.decrypt(""));
        maxRetries = json.optInt(StringFog.decrypt(""));
        connectTimeout = json.optInt(StringFog.decrypt(""));
        readTimeout = json.optInt(StringFog.decrypt(""));
        retryDelay = json.optInt(StringFog.decrypt(""));
    }
}
