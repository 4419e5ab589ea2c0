/*
 * Holds a scheduled job's id, next run time, repeat interval and payload; AlarmScheduler reads
 * these and calls execute. Subclasses put their work in execute, which does nothing here.
 */
package unnamed;

import android.content.Context;

/** A job for AlarmScheduler: its id, when it runs next, how often it repeats, and what it carries. */
public class AlarmJob {
    protected Context context;
    private String jobId;
    private long nextRunTime;
    private long intervalMillis;
    private String payload;

    public AlarmJob(Context context) {
        this.context = context;
    }

    // Takes the id and drops any run of a job with that id that is waiting.
    public void cancel(String jobId) {
        // cancel is the only setter for the id, so a job must go through it before it is
        // scheduled; with a null context the id is still stored.
        this.jobId = jobId;
        if (context != null) {
            AlarmScheduler.getInstance(context).cancel(jobId);
        }
    }

    public void resetSchedule() {
        // With both at zero, the scheduler runs the job at once and only once.
        nextRunTime = 0L;
        intervalMillis = 0L;
    }

    public void setNextRunTime(long nextRunTime) {
        this.nextRunTime = nextRunTime;
    }

    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getJobId() {
        return jobId;
    }

    public long getNextRunTime() {
        return nextRunTime;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public String getPayload() {
        return payload;
    }

    public void execute() {
    }
}
