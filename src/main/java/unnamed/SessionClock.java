/*
 * Each construction reads the stored count, adds one and stores it back, so the first object ever
 * made reports session 1. The start time is the device clock at construction, in milliseconds.
 */
package unnamed;

import android.content.Context;

/** Counts the app's sessions across launches and keeps the start time of this one. */
public class SessionClock {
    private static final String PREFS = "session_clock";
    private static final String COUNT = "session_count";
    private final int sessionCount;
    private final long sessionStartTime;

    public SessionClock(Context context) {
        Preferences preferences = new Preferences(context, PREFS);
        sessionCount = preferences.getInt(COUNT, 0) + 1;
        preferences.putInt(COUNT, sessionCount);
        sessionStartTime = System.currentTimeMillis();
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public long getSessionStartTime() {
        return sessionStartTime;
    }
}
