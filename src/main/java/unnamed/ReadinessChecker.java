/*
 * Implements Player as a one-way latch: both queries answer false until release, and true after.
 */
package unnamed;

/** Whether the lifecycle option has arrived from the config server: until then nothing is ready. */
class ReadinessChecker implements Player {
    /**
     * Volatile so a release on one thread is seen by readers on others.
     */
    private volatile boolean ready;

    @Override
    public void release() {
        ready = true;
    }

    @Override
    public boolean isPlaying() {
        return ready;
    }

    @Override
    public boolean isPrepared() {
        return ready;
    }
}
