/*
 * Reads ad-network options from a JSON object passed to parse and exposes three results: an
 * enabled flag, an integer setting and the stored object itself.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONObject;

public class AdConfigParser extends BaseAdConfig {

    private JSONObject config;
    private int setting = 15;
    /**
     * Becomes true only when parse finds at least one of its four flags equal to 1. Each flag
     * defaults to 2 when its key is absent, so missing keys never enable it.
     */
    private boolean enabled = false;

    @Override
    public void parse(int adNetwork, JSONObject config) {
        // A null object returns at once and leaves config, setting and enabled as they were, so
        // the results of an earlier parse still hold.
        if (config == null) return;
        this.config = config;
        int firstFlag = config.optInt(NaVqFF.Shkqas(""), 2);
        int secondFlag = this.config.optInt(NaVqFF.Shkqas(""), 2);
        int thirdFlag = this.config.optInt(NaVqFF.Shkqas(""), 2);
        int fourthFlag = this.config.optInt(NaVqFF.Shkqas(""), 2);
        enabled = firstFlag == 1 || secondFlag == 1 || thirdFlag == 1 || fourthFlag == 1;
        setting = this.config.optInt(NaVqFF.Shkqas(""), 15);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public JSONObject getConfig() {
        // Before any non-null parse, each call returns a fresh empty object, so callers never
        // receive null.
        return config == null ? new JSONObject() : config;
    }

    public int getSetting() {
        return setting;
    }
}
