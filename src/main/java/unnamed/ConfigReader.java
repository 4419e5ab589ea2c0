/*
 * Exposes a nested JSON object from the framework configuration as typed settings, and falls back
 * to the caller's defaults whenever that object is absent. The constructor picks the object out
 * once, so every getter answers from that single snapshot.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONObject;

public class ConfigReader implements ValueSource {
    JSONObject config;

    ConfigReader(AppServices services) {
        Context ctx = services.getContext();
        JSONObject f = FsIdConfigLoader.getFramework(ctx);
        if (f != null && f.has(NaVqFF.Shkqas(""))) {
            config = f.optJSONObject(NaVqFF.Shkqas(""));
        }
        FsIdConfigLoader.readFsId(ctx);
    }

    @Override
    public boolean isEnabled() {
        // The unit counts as enabled both when no config exists and when the flag key is missing
        // from it.
        return (config != null) ? config.optBoolean(NaVqFF.Shkqas(""), true) : true;
    }

    @Override
    public int getInt(String name, int defVal) {
        return (config == null) ? defVal : config.optInt(name, defVal);
    }

    @Override
    public String getName() {
        return (config != null) ? config.optString(NaVqFF.Shkqas(""), null) : null;
    }

    @Override
    public String getString(String name, String defVal) {
        return (config == null) ? defVal : config.optString(name, defVal);
    }
}
