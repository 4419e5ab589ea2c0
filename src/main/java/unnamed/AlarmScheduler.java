/*
 * A singleton that runs every job on one shared background HandlerThread. schedule first cancels
 * any waiting run with the same id, then posts a runnable timed for the job's next run time. A
 * repeating job posts itself again before it executes, so its next run is planned even if execute
 * is slow; a one-shot job removes its id. The map changes only under the scheduler's lock, and
 * execute runs outside it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.Map;

/** Runs each job on its own thread at its next run time, and again every interval; one waiting run per job id. */
public final class AlarmScheduler {
    private static AlarmScheduler instance;
    private final Handler handler;
    private final Map<String, Runnable> waiting = new HashMap<>();

    private AlarmScheduler(Context context) {
        HandlerThread thread = new HandlerThread(AlarmScheduler.class.getSimpleName());
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void schedule(final AlarmJob job) {
        final String id = job.getJobId();
        // Cancelling first keeps at most one waiting run per id; scheduling again replaces the
        // earlier run.
        cancel(id);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (AlarmScheduler.this) {
                    if (job.getIntervalMillis() > 0) {
                        // With an interval of 60000, each run sets nextRunTime to now plus 60000
                        // and posts itself with that delay, so later runs drift by however late
                        // the handler starts them.
                        job.setNextRunTime(System.currentTimeMillis() + job.getIntervalMillis());
                        handler.postDelayed(this, job.getIntervalMillis());
                    } else {
                        waiting.remove(id);
                    }
                }
                // execute runs after the lock is released, so a job may call schedule or cancel
                // from inside it.
                job.execute();
            }
        };
        waiting.put(id, run);
        // A next run time that has passed, or is 0, gives delay 0, and the job runs as soon as the
        // thread is free.
        handler.postDelayed(run, Math.max(0L, job.getNextRunTime() - System.currentTimeMillis()));
    }

    public synchronized void cancel(String jobId) {
        // A repeating job posts the same runnable stored here, so removeCallbacks also stops its
        // later repeats.
        Runnable run = waiting.remove(jobId);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
