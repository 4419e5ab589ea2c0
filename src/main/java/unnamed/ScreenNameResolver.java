/*
 * Turns a clicked view into a stable id and remembers, per id, an event name predicted earlier.
 * resolveScreenName builds the id from the view's text and its class chain. cachePrediction stores
 * a prediction under such an id and mapToEvent looks it up; both lock on the class, so the shared
 * HashMap is used by one thread at a time.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** The clicked views' paths, and the event predicted for each path before. */
final class ScreenNameResolver {
    /**
     * Process-wide and unbounded; a later prediction for the same id replaces the earlier one.
     */
    private static final Map<String, String> predictions = new HashMap<>();

    // A hash of the view's class path up to the window and its text; null if it cannot be made.
    static String resolveScreenName(View hostView, String buttonText) {
        // Lower-casing with Locale.US keeps the id the same whatever the device language. Example:
        // text "Buy" on a Button inside a LinearLayout whose parent is not a View gives
        // "buy/Button/LinearLayout".
        StringBuilder path = new StringBuilder(buttonText.toLowerCase(Locale.US));
        for (Object view = hostView; view instanceof View; view = ((View) view).getParent()) {
            path.append('/').append(view.getClass().getSimpleName());
            ViewParent parent = ((View) view).getParent();
            if (!(parent instanceof View)) {
                break;
            }
        }
        try {
            // SHA-256 gives 32 bytes, so the id is always 64 lowercase hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(path.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format(Locale.US, "%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    static synchronized String mapToEvent(String pathId) {
        // Null when nothing was cached for the id.
        return predictions.get(pathId);
    }

    static synchronized void cachePrediction(String pathId, String predictedEvent) {
        predictions.put(pathId, predictedEvent);
    }
}
