/*
 * Single-method callback that receives a long duration named millis.
 */
package unnamed;

public interface TimeCallback {
    void onTimeElapsed(long millis);
}
