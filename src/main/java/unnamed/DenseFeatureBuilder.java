/*
 * Builds the lower-case text that the model reads from the app, screen and button names.
 */
package unnamed;

import org.json.JSONObject;

import java.util.Locale;

/** The features that the suggested-events model reads. */
final class DenseFeatureBuilder {
    // The dense features come from rules that arrive with the model; with no model there are none.
    static float[] buildDense(JSONObject viewJson, String appName) {
        return null;
    }

    static String buildFeatures(String buttonText, String screenName, String appName) {
        // Example: app Shop, screen Cart and button Buy give shop | cart, buy; Locale.US keeps the
        // lower-casing the same whatever the device language.
        return (appName + " | " + screenName + ", " + buttonText).toLowerCase(Locale.US);
    }
}
