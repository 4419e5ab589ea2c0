/*
 * Routes tasks to the main thread or a background worker through the MainThreadExecutor singleton.
 * It decides whether the caller is on the main thread by comparing its looper with the main
 * looper.
 */
package unnamed;

import android.os.Looper;

public class MainThreadUtils 
{

	public static void runOnMainThread(Runnable task)
	{
		// On the main thread the task runs synchronously before this returns; from any other
		// thread it is queued, so the caller can't assume it has finished.
		if (isMainThread())
			task.run();
		else 
			MainThreadExecutor.getInstance().postToMain(task);
	}

	public static void runOnMainThreadDelayed(Runnable task, long delay)
	{
		MainThreadExecutor.getInstance().postToMainDelayed(task, delay);
	}
	
	public static void runInBackgroundDelayed(Runnable task, long delay)
	{
		MainThreadExecutor.getInstance().postToWorkerDelayed(task, delay);
	}
	
	public static boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}
	
	public static boolean postToBackground(Runnable task) 
	{
		MainThreadExecutor.getInstance().execute(task);
		return true;
	}
}
