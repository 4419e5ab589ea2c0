/*
 * Holds an application context for its subclasses and stores their learned settings as one JSON
 * array under a fixed preferences file and key.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * The base of the attribution providers: the app context they run in, and the attribution they learn (which of its
 * flags are set and its values), kept in the app's preferences.
 */
public abstract class PrivacyConfigurator {
    private static final String PREFS = "attribution";
    private static final String SETTINGS = "settings";
    protected Context context;

    public void init(Context context) {
        // The application context is kept so no activity is held; init must run before
        // applySettings, which needs the context.
        this.context = context.getApplicationContext();
    }

    protected void applySettings(boolean flag0, boolean flag1, boolean flag2, boolean flag3, boolean flag4,
                                 boolean flag5, boolean flag6, boolean flag7, String value0, String value1,
                                 String value2, String value3, String value4, String value5, String value6,
                                 String value7, String value8, String value9) {
        // Fixed layout: indexes 0 to 7 hold flag0 to flag7 and 8 to 17 hold value0 to value9, so
        // readers go by position. Each call replaces the whole stored array.
        JSONArray settings = new JSONArray();
        for (boolean flag : new boolean[]{flag0, flag1, flag2, flag3, flag4, flag5, flag6, flag7}) {
            settings.put(flag);
        }
        for (String value : new String[]{value0, value1, value2, value3, value4, value5, value6, value7, value8, value9}) {
            settings.put(value);
        }
        new Preferences(context, PREFS).putString(SETTINGS, settings.toString());
    }
}
