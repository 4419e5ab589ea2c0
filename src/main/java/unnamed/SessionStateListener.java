/*
 * Receives volume updates, given as ratios by VideoAdSessionTimer.
 */
package unnamed;

public interface SessionStateListener {
    void setVolume(float volume);
}
