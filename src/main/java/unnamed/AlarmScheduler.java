package unnamed;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/** Runs each job (in the background) at its next run time, and again every interval; one waiting run per job id. */
public final class AlarmScheduler {
    private static AlarmScheduler instance;
    private final Handler handler;
    private final Map<String, Runnable> waiting = new HashMap<>();

    private AlarmScheduler(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void schedule(final AlarmJob job) {
        final String id = job.getJobId();
        cancel(id);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                synchronized (AlarmScheduler.this) {
                    if (job.getIntervalMillis() > 0) {
                        job.setNextRunTime(System.currentTimeMillis() + job.getIntervalMillis());
                        handler.postDelayed(this, job.getIntervalMillis());
                    } else {
                        waiting.remove(id);
                    }
                }
                ThreadUtils2.postToBackground(job::execute);
            }
        };
        waiting.put(id, run);
        handler.postDelayed(run, Math.max(0L, job.getNextRunTime() - System.currentTimeMillis()));
    }

    public synchronized void cancel(String jobId) {
        Runnable run = waiting.remove(jobId);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
