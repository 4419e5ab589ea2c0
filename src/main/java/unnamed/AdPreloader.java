/*
 * For each slot entry in a config response, finds every cached container config marked for
 * auto-caching whose minShows equals the slot's id, and asks that container to load its next ad on
 * the main thread. Nothing happens without the response array or without an info provider.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONArray;
import org.json.JSONObject;

/** When slot configs arrive, the containers of those slots that cache ahead start loading. */
public final class AdPreloader {

    public static void preload(Context context, JSONObject response) {
        JSONArray contents = response == null ? null : response.optJSONArray(NaVqFF.Shkqas(""));
        if (contents == null || AdSdkManager3.getInstance().getInfoProvider() == null) {
            return;
        }
        for (int i = 0; i < contents.length(); i++) {
            JSONObject slot = contents.optJSONObject(i);
            // A null entry gives id 0, the same as optInt's default for a missing key, so both
            // still match configs whose minShows is 0.
            int slotId = slot == null ? 0 : slot.optInt(NaVqFF.Shkqas(""));
            for (ContainerConfig config : ContainerConfigCache.getInstance().getConfigs().values()) {
                if (config.autoCache && config.minShows == slotId) {
                    // Matching goes by minShows, but the container is fetched by maxShows.
                    AdContainer container = AdSdkManager3.getInstance().getAdapter(config.maxShows);
                    MainThreadUtils.runOnMainThread(container::loadNext);
                }
            }
        }
    }
}
