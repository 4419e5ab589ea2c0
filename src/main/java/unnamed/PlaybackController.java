/*
 * Contract for muting, pausing and querying the playing and muted states of playback.
 */
package unnamed;

public interface PlaybackController {

    void setMuted(boolean muted);

    boolean isMuted();

    void pause();

    boolean isPlaying();
}
