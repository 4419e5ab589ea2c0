/*
 * Two calls a holder forwards: show the ad, then release it.
 */
package unnamed;

/** A network ad that shows itself and lets go of what it holds. */
public interface ShowableAd {
    void show();

    void release();
}
