/*
 * Keeps day numbers in a preferences store and decides, once per day, whether the periodic report
 * is due.
 */
package unnamed;

import android.content.Context;

/**
 * The app's days: the first day it ran, the days it was active, and whether today's periodic report is due
 * (once a calendar day).
 */
final class ScheduleChecker {
    private static final long DAY_MILLIS = 86400000L;
    private static final String STORE = "schedule";
    private static final String FIRST_DAY = "first_day";
    private static final String REPORT_DAY = "report_day";
    private static final String ACTIVE_DAYS = "active_days";
    private final boolean due;

    private ScheduleChecker(boolean due) {
        this.due = due;
    }

    boolean isDue() {
        return due;
    }

    private static Preferences store(Context context) {
        return InstanceCache.getInstance(context, STORE);
    }

    private static long firstDay(Preferences store, long day) {
        // -1 marks that no first day is stored yet; the first call of any method that reads it
        // stores today.
        long first = store.getLong(FIRST_DAY, -1L);
        if (first < 0) {
            store.putLong(FIRST_DAY, day);
            return day;
        }
        return first;
    }

    // Due when no periodic report was made on this day; an active day is counted then.
    static synchronized ScheduleChecker check(Context context, long now) {
        Preferences store = store(context);
        // Days since the epoch in UTC: now 172800000 gives day 2, so the day changes at UTC
        // midnight, not at local midnight.
        long day = now / DAY_MILLIS;
        firstDay(store, day);
        long lastReportDay = store.getLong(REPORT_DAY, -1L);
        // Returns before any write, so repeated checks on one day leave the store unchanged.
        if (lastReportDay == day) {
            return new ScheduleChecker(false);
        }
        store.putLong(REPORT_DAY, day);
        // Only due checks count, so a day on which check is never called adds nothing.
        store.putInt(ACTIVE_DAYS, store.getInt(ACTIVE_DAYS, 0) + 1);
        return new ScheduleChecker(true);
    }

    // Whole days since the app first ran.
    static int getDaysSinceFirstDay(Context context, long now) {
        long day = now / DAY_MILLIS;
        // On the very first call this stores today and gives 0.
        return (int) (day - firstDay(store(context), day));
    }

    // The days the app was active.
    static int getActiveDays(Context context, long now) {
        return store(context).getInt(ACTIVE_DAYS, 0);
    }
}
