/*
 * Holds string settings in a concurrent map and offers boolean readings of them through anchored,
 * case-insensitive patterns.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/** The app's switches: string values by key, read as booleans where a switch is meant. */
public final class RemoteConfig {
    private static final Pattern TRUE_VALUES = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    /**
     * The empty alternative makes "" match, so a missing key reads as off.
     */
    private static final Pattern FALSE_VALUES = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
    private static final MapStore store = new MapStore();

    public interface ConfigStore {
        Set<String> getKeys();

        String getString(String key);
    }

    private static final class MapStore implements ConfigStore {
        private final Map<String, String> values = new ConcurrentHashMap<>();

        @Override
        public Set<String> getKeys() {
            // A live read-only view; keys added later show up in it.
            return Collections.unmodifiableSet(values.keySet());
        }

        @Override
        public String getString(String key) {
            String value = key == null ? null : values.get(key);
            // Missing keys and a null key both give "", never null.
            return value == null ? "" : value;
        }
    }

    public static ConfigStore getInstance() {
        return store;
    }

    public static String getString(String key) {
        return store.getString(key);
    }

    public static boolean getBoolean(String key) {
        return parseBool(getString(key));
    }

    // Changes whenever the values change, so readers know to read again.
    public static int getHash() {
        return store.values.hashCode();
    }

    // True for a value that reads as on: 1, true, t, yes, y or on.
    public static boolean parseBool(String value) {
        // Whole-string match: "YES" gives true, " yes" with a leading space gives false, and a
        // missing key gives "", which is false.
        return value != null && TRUE_VALUES.matcher(value).matches();
    }

    // True for a value that reads as off (the callers' name for it): 0, false, f, no, n, off or empty.
    public static boolean isTrueValue(String value) {
        // A missing key reads as "" and so returns true here.
        return value != null && FALSE_VALUES.matcher(value).matches();
    }
}
