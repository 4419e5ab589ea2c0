/*
 * Base class for alarm jobs that repeat at a minimum interval measured from a time stored in
 * preferences. throttle cancels the job under the given id, works out the next run, sets the
 * interval and payload, and then hands the job to AlarmScheduler.
 */
package unnamed;

import android.content.Context;

public abstract class RateLimitedTask extends AlarmJob {
    Preferences prefs;


    public RateLimitedTask(Context context,Preferences prefs) {
        super(context);
        this.prefs = prefs;
    }

    public void throttle(String jobId, long minIntervalMs, String lastRunPrefKey, String payload) {

        AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
        cancel(jobId);

        long now = System.currentTimeMillis();
        long nextRunTime;
        long storedNextRun = prefs.getLong(lastRunPrefKey, 0L);

        // With no stored time the first run is one interval from now, and resetSchedule is called.
        // For example, now 1,000 and interval 60,000 give 61,000. Otherwise the next run is the
        // stored time plus the interval, moved up to now if that time has already passed.
        if (storedNextRun == 0L) {
            nextRunTime = now + minIntervalMs;
            resetSchedule();
        } else {
            long earliestNextRun = storedNextRun + minIntervalMs;
            if (earliestNextRun < now || earliestNextRun <= now) {
                nextRunTime = now;
            } else {
                nextRunTime = earliestNextRun;
            }
        }
        setNextRunTime(nextRunTime);
        setIntervalMillis(minIntervalMs);

        setPayload(payload);



        scheduler.schedule(this);
    }
}
