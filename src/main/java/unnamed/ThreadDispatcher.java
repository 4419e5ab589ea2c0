/*
 * Runs tasks on a NamedThreadPool that subclasses build in createExecutor, creating it on the
 * first execute call. createThreadHook supplies a callback that, before a NamedRunnable runs,
 * renames the worker thread and sets its priority.
 */
package unnamed;

/**
 * Lazily creates a single {@link NamedThreadPool} and runs tasks on it.
 */

public abstract class ThreadDispatcher {
     /**
      * Marked volatile so that the double-checked lock in execute hands the fully built pool to
      * other threads.
      */
     protected volatile NamedThreadPool executor;
    private byte[] lock = new byte[0];

    protected abstract NamedThreadPool createExecutor();

    protected NamedThreadPool.ThreadPoolCallback createThreadHook() {
        return new NamedThreadPool.ThreadPoolCallback() {
            @Override
            public void afterExecute2(Runnable r, Throwable t) {
            }

            @Override
            public void beforeExecute2(Thread t, Runnable r) {
                if (r instanceof NamedRunnable) {
                    NamedRunnable nr = (NamedRunnable) r;
                    // A null name leaves the thread's current name in place, but the priority
                    // below is applied either way.
                    if (nr.threadName != null) {
                        t.setName(nr.threadName);
                    }
                    t.setPriority(nr.priority);
                }
            }
        };
    }

    public void execute(Runnable command) {
        if (executor == null) {
            synchronized (lock) {
                // The second check inside the lock stops two racing first calls from each creating
                // a pool.
                if (executor == null) {
                    executor = createExecutor();
                }
            }
        }
        executor.execute(command);
    }

    public static class NamedRunnable implements Runnable {
          public String threadName;
        public int priority;

        public Runnable delegate;

        @Override
        public void run() {
            // Runs the wrapped task. threadName and priority are read only by the hook above.
            delegate.run();
        }
    }
}
