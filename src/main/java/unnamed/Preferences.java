/*
 * Wraps one private SharedPreferences file per name; reads go through a single type-checked lookup
 * and each write is its own applied edit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences store with typed getters and setters. A put is visible at once and written in the
 * background; commit() writes everything now. A getter gives its default when the key holds a value of another type.
 */
public class Preferences {
    private final SharedPreferences prefs;

    public Preferences(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Reads the raw value from the full map instead of the typed getter, so a mismatched type
     * gives the default rather than a ClassCastException; a missing key also gives the default,
     * since isInstance(null) is false.
     */
    private <T> T typed(String key, T defValue, Class<T> type) {
        Object value = prefs.getAll().get(key);
        return type.isInstance(value) ? type.cast(value) : defValue;
    }

    public String getString(String key, String defValue) {
        return typed(key, defValue, String.class);
    }

    public int getInt(String key, int defValue) {
        // The boxed result is never null, because typed falls back to defValue whenever the value
        // isn't an Integer; a long stored under the key gives the default here.
        return typed(key, defValue, Integer.class);
    }

    public long getLong(String key, long defValue) {
        return typed(key, defValue, Long.class);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return typed(key, defValue, Boolean.class);
    }

    public void putString(String key, String value) {
        // A separate editor per call, so several puts mean several background writes.
        prefs.edit().putString(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void clear() {
        prefs.edit().clear().apply();
    }

    public boolean commit() {
        // Commits an empty edit synchronously and returns whether the write succeeded.
        return prefs.edit().commit();
    }
}
