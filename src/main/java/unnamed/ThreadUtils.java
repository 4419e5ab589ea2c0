/*
 * execute hands work to a cached pool, which makes threads as needed and reuses idle ones;
 * runOnMainThread defers to MainThreadUtils.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadUtils
{
	private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();

	public static void execute(Runnable task)
	{
		backgroundExecutor.execute(task);
	}

	public static void runOnMainThread(Runnable task)
	{
		MainThreadUtils.runOnMainThread(task);
	}
}
