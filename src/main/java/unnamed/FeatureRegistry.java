/*
 * Fills two name sets from a settings JSON string and answers lookups against them; every access
 * is synchronized on the class.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The suggested events of the app settings: those sent as they are, and those that a prediction may give. */
final class FeatureRegistry {
    private static final Set<String> productionEvents = new HashSet<>();
    private static final Set<String> eligibleEvents = new HashSet<>();

    /**
     * The sets are only added to and never cleared, so repeated loads collect the union of names.
     * Malformed JSON throws before either set changes.
     */
    static synchronized void load(String rawSettings) throws JSONException {
        JSONObject settings = new JSONObject(rawSettings);
        fill(productionEvents, settings.optJSONArray("production_events"));
        fill(eligibleEvents, settings.optJSONArray("eligible_for_prediction_events"));
    }

    private static void fill(Set<String> events, JSONArray names) throws JSONException {
        // A missing field, or one that is not an array, leaves the set as it was.
        if (names != null) {
            for (int i = 0; i < names.length(); i++) {
                events.add(names.getString(i));
            }
        }
    }

    // All the suggested events: empty when the settings named none.
    static synchronized Set<String> copyRegistry() {
        // Returns a new set, so callers may change it without touching the registry.
        Set<String> all = new HashSet<>(productionEvents);
        all.addAll(eligibleEvents);
        return all;
    }

    static synchronized boolean isProduction(String eventName) {
        return productionEvents.contains(eventName);
    }

    static synchronized boolean isEligible(String eventName) {
        return eligibleEvents.contains(eventName);
    }
}
