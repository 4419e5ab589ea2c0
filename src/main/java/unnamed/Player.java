/*
 * Minimal playback handle: callers query playing and prepared state, then release.
 */
package unnamed;

interface Player {

	void release();

	boolean isPlaying();

	boolean isPrepared();

}
