/*
 * Accumulates running time in milliseconds and converts it to the chosen unit on read; a null unit
 * means milliseconds.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/** Adds up the time between each start and stop, in its unit. */
public class Stopwatch {
    private final TimeUnit unit;
    private long startedAt = -1L;
    private long accumulatedMillis;

    public Stopwatch(TimeUnit unit) {
        this.unit = unit == null ? TimeUnit.MILLISECONDS : unit;
    }

    /**
     * A second start while running is ignored. nowMillis must be on the System.currentTimeMillis
     * clock, because stop and elapsed measure against it.
     */
    public void start(long nowMillis) {
        if (startedAt < 0) {
            startedAt = nowMillis;
        }
    }

    public void stop() {
        if (startedAt >= 0) {
            accumulatedMillis += System.currentTimeMillis() - startedAt;
            startedAt = -1L;
        }
    }

    public void reset() {
        startedAt = -1L;
        accumulatedMillis = 0L;
    }

    public long elapsed() {
        long running = startedAt >= 0 ? System.currentTimeMillis() - startedAt : 0L;
        // Includes a span still running. TimeUnit.convert truncates, so 2,500 ms read in SECONDS
        // gives 2.
        return unit.convert(accumulatedMillis + running, TimeUnit.MILLISECONDS);
    }

    public long getElapsed() {
        return elapsed();
    }
}
