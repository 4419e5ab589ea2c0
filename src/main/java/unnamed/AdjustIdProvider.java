/*
 * A single provider instance whose id is a token read from a nested object of the framework config
 * during init. Before init, or when that object is missing, the id is the empty string.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import org.json.JSONObject;

/** The Adjust provider: the event token that attribution events are tracked under, from the framework config. */
public class AdjustIdProvider extends PrivacyConfigurator implements IdProvider {
    private static final AdjustIdProvider instance = new AdjustIdProvider();
    private String eventToken = "";

    public static AdjustIdProvider getInstance() {
        return instance;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        JSONObject tracker = FsIdConfigLoader.getFramework(context).optJSONObject(NaVqFF.Shkqas(""));
        // optString returns an empty string for a missing key, so getId never returns null.
        eventToken = tracker == null ? "" : tracker.optString(NaVqFF.Shkqas(""));
    }

    @Override
    public String getId() {
        return eventToken;
    }
}
