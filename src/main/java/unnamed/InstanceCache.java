/*
 * Keeps one Preferences object per name, created on first request. getInstance(context) uses
 * defaultName.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.HashMap;

public class InstanceCache {
    public static final String defaultName = NaVqFF.Shkqas("");
    private static HashMap<String, Preferences> instances;
    public static Preferences getInstance(Context context) {
        return getInstance(context, defaultName);
    }
    public static Preferences getInstance(Context context, String name) {
        if (instances == null) {
            instances = new HashMap<>();
        }
        if (instances.containsKey(name)) {
            return instances.get(name);
        }
        // Built from the application context, so a cached instance does not hold on to the
        // Activity or other context passed in.
        Preferences preferences = new Preferences(context.getApplicationContext(), name);
        instances.put(name, preferences);
        return preferences;
    }
}
