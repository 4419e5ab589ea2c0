/*
 * Callback that reports the chosen position as an int index.
 */
package unnamed;

public interface IndexCallback {
    void onIndexSelected(int index);
}
