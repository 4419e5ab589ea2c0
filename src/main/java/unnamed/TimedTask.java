/*
 * Contract for a delayed task that can be started, cancelled and run, and that reports its delay.
 */
package unnamed;

public interface TimedTask {
    void execute();

    long getDelay();

    void cancel();

    void start();
}
