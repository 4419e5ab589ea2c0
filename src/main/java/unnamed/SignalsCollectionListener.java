/*
 * A callback pair: one receives the collected signals string, the other a string on failure.
 */
package unnamed;

public interface SignalsCollectionListener {
    void onSignalsCollected(String str);

    void onSignalsCollectionFailed(String str);
}
