/*
 * Lazily creates one process-wide instance that sends Runnables to three places: a Handler on the
 * main looper, a Handler on a dedicated HandlerThread, and a thread pool built by the inner
 * ThreadDispatcher subclass. Callers reach it through getInstance and then choose postToMain,
 * postToMainDelayed, postToWorkerDelayed or execute. The constructor starts the worker thread
 * before asking it for a Looper, because a HandlerThread provides its Looper only after it has
 * started.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.MessageQueue;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.concurrent.TimeUnit;

public class MainThreadExecutor {

    /**
     * The volatile field is what lets the double-checked locking in getInstance hand other threads
     * a fully constructed object.
     */
    private static volatile MainThreadExecutor instance = null;
    private int poolSize = 1;
    private ThreadPoolFactory executor;
    private HandlerThread workerThread;
    private Handler workerHandler;
    private Handler mainHandler;
    static {
        NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
    }

    private MainThreadExecutor() {
        int cpuCount = 2;
        // cpuCount is fixed at 2, so poolSize becomes 2. The min with 6 keeps the core size no
        // larger than the maximum of 6 passed when the pool is created.
        this.poolSize = Math.min(cpuCount, 6);
        executor = new ThreadPoolFactory();
        workerThread = new HandlerThread(NaVqFF.Shkqas(""));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
        mainHandler = new Handler(Looper.getMainLooper());
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Looper.myQueue();
        } else {
            // Off the main thread, the main Looper's queue is read by reflection. Any Throwable is
            // swallowed and leaves queueObj null, which sends control to the else branch.
            Object queueObj = null;
            try {
                queueObj = ReflectionUtils.getFieldValue(Looper.getMainLooper(), NaVqFF.Shkqas(""));
            } catch (Throwable e) {
            }
            if (queueObj instanceof MessageQueue) {
                MessageQueue queue = (MessageQueue) queueObj;
            } else {
                // This works only because mainHandler was already created above. mainQueue is
                // assigned later, on the main thread, and stays null until that posted message
                // runs.
                postToMain(new Runnable() {
                    @Override
                    public void run() {
                        mainQueue = Looper.myQueue();
                    }
                });
            }
        }
    }

    private MessageQueue mainQueue;
    public static MainThreadExecutor getInstance() {
        if (instance == null) {
            synchronized (MainThreadExecutor.class) {
                if (instance == null) {
                    instance = new MainThreadExecutor();
                }
            }
        }

        return instance;
    }

    public void postToMain(Runnable r) {
        mainHandler.post(r);
    }

    public void postToMainDelayed(Runnable r, long delayTime) {
        mainHandler.postDelayed(r, delayTime);
    }

    public void execute(Runnable r) {
        executor.execute(r);
    }

    public void postToWorkerDelayed(Runnable r, long delayTime) {
        workerHandler.postDelayed(r, delayTime);
    }

    private class ThreadPoolFactory extends ThreadDispatcher {

        @Override
        protected NamedThreadPool createExecutor() {
            NamedThreadPool executor = NamedThreadPool.create(NaVqFF.Shkqas(""),
                    poolSize,
                    6,
                    60L,
                    TimeUnit.SECONDS,
                    false,
                    createThreadHook());
            executor.setCoreTimeOutEnabled(true);
            return executor;
        }

    }

}
