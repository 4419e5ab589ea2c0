/*
 * Queues JSON tasks and starts the next only when the previous one reports back through
 * onTaskFinished, so tasks run in submit order. The executor has one thread; pending holds the
 * waiting tasks and running holds the one started.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs the JSON tasks one after the other, in the order they came. */
public class TaskRunner implements JsonAsyncTask.TaskListener {
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    private final ArrayDeque<JsonAsyncTask> pending = new ArrayDeque<>();
    private JsonAsyncTask running;

    public void submit(JsonAsyncTask task) {
        // Registering as listener is what lets onTaskFinished start the following task.
        task.setListener(this);
        pending.add(task);
        if (running == null) {
            next();
        }
    }

    @Override
    public void onTaskFinished(JsonAsyncTask task) {
        running = null;
        next();
    }

    private void next() {
        running = pending.poll();
        if (running != null) {
            running.executeWith(executor);
        }
    }
}
