/*
 * Wraps a ThreadPoolExecutor with a work queue of capacity 16 and stores each pool in a static map
 * under its label. Tasks rejected when threads and queue are full are not dropped: they wait in an
 * unbounded pendingTasks queue. They are resubmitted only from afterExecute, which exists only
 * when a callback is given, so each finished task resubmits at most one waiting task.
 */
package unnamed;

import android.os.Build;

import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPool
{
	/**
	 * Maps label to pool; create with an existing label replaces the entry, and updates are
	 * synchronized on the map.
	 */
	private static HashMap<String, NamedThreadPool> pools = new HashMap<String, NamedThreadPool>();

	private ThreadPoolExecutor executor = null;

	private Queue<Runnable> pendingTasks = null;

	private RejectedExecutionHandler rejectionHandler = null;

	/**
	 * Guards offers into pendingTasks from the rejection handler.
	 */
	private Object lock = new Object();

	static {
		TimeUnit defaultTimeUnit = TimeUnit.SECONDS;
	}

	private NamedThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime,
			TimeUnit unit, boolean usePriorityQueue, ThreadPoolCallback callback) {
		pendingTasks = new ConcurrentLinkedQueue<Runnable>();
		initRejectionHandler();
		// With the priority queue, 16 is only the initial capacity and the queue grows, so tasks
		// wait instead of being rejected and the pool stays at corePoolSize threads; queued tasks
		// must be Comparable.
		BlockingQueue<Runnable> workQueue = usePriorityQueue ?
				new PriorityBlockingQueue<Runnable>(16) : new LinkedBlockingQueue<Runnable>(16);
		if (callback == null)
			executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
					keepAliveTime, unit, workQueue, rejectionHandler);

		else
			executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
					keepAliveTime, unit, workQueue, rejectionHandler) 
			{

				@Override
				protected void afterExecute(Runnable r, Throwable t) {
					callback.afterExecute2(r, t);
					// After each task, one waiting task is taken and submitted again; if the
					// executor is still full, the rejection handler stores it again.
					Runnable pending = pendingTasks.poll();
					if (pending != null)
						execute(pending);
				}

				@Override
				protected void beforeExecute(Thread t, Runnable r) {
					callback.beforeExecute2(t, r);
				}

			};

	}

	public static NamedThreadPool create(String label, int corePoolSize,
			int maxPoolSize, long keepAliveTime, TimeUnit unit, boolean optimize,
			ThreadPoolCallback callback) {
		// Returns null for a null or blank label, a negative core size, a non-positive max, max
		// below core (for example core 4 with max 2), or a negative keep-alive.
		if (label == null || "".equals(label.trim()) || corePoolSize < 0 || maxPoolSize <= 0 || maxPoolSize < corePoolSize || keepAliveTime < 0)
			return null;
		NamedThreadPool pool = new NamedThreadPool(corePoolSize, maxPoolSize,
				keepAliveTime, unit, optimize, callback);
		synchronized (pools) {
			pools.put(label, pool);
		}
		return pool;
	}

	private void initRejectionHandler() {
		rejectionHandler = new RejectedExecutionHandler() {

			@Override
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
				synchronized (lock) {
					pendingTasks.offer(r);
				}
			}

		};
	}

	/**
	 * Null tasks are ignored and not passed to the executor.
	 */
	public void execute(Runnable task) {
		if (task == null)
			return;
		executor.execute(task);
	}

	public void setCoreTimeOutEnabled(boolean enable) {
		// allowCoreThreadTimeOut is only called on API levels above FROYO.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO)
			executor.allowCoreThreadTimeOut(enable);
	}

	public interface ThreadPoolCallback
	{
		void beforeExecute2(Thread thread, Runnable runnable);
		void afterExecute2(Runnable runnable, Throwable throwable);
	}

	
}
