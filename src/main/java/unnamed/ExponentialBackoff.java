/*
 * Tracks a retry delay. `start` counts a failure and, from the third consecutive failure on,
 * doubles the delay clamped between 20 s and 2 h. `execute` marks a success: it resets the count
 * and quarters the delay, dropping it to zero below the minimum. `cancel` zeroes both. `getDelay`
 * exposes the current value.
 */
package unnamed;

public class ExponentialBackoff implements TimedTask {

	private long delayMillis;
	private int failureCount;
	private long maxDelayMillis = 2 * 60 * 60 * 1000L;
	private long minDelayMillis = 20 * 1000L;

	@Override
	public void cancel() {
		delayMillis = 0;
		failureCount = 0;
	}

	@Override
	public void execute() {
		failureCount = 0;
		notifyStateChanged();
		if (delayMillis != 0) {
			// Example: 80,000 ms becomes 20,000 and is kept, while 40,000 becomes 10,000, which is
			// below the minimum, so the delay drops to 0.
			delayMillis = delayMillis / 4;
			if (delayMillis < minDelayMillis) {
				delayMillis = 0;
			}
		}
	}

	@Override
	public long getDelay() {
		return delayMillis;
	}

	private void notifyStateChanged() {
	}

	private void onDelayUpdated() {
	}

	@Override
	public void start() {
		failureCount++;
		notifyStateChanged();
		if (failureCount < 3) {
			//don't increment delay until this job has failed 3 times
			return;
		}
		// Starting from 0, the third failure gives 0, which the floor raises to 20,000 ms. Further
		// failures give 40,000, then 80,000, up to the 7,200,000 ms ceiling.
		delayMillis = delayMillis * 2;
		delayMillis = Math.min(delayMillis, maxDelayMillis);
		delayMillis = Math.max(delayMillis, minDelayMillis);
		onDelayUpdated();
	}
}
