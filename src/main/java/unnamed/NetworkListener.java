/*
 * Told of connectivity changes: whether the device is online, and the connection type as text.
 */
package unnamed;

public interface NetworkListener {
    void onStateChanged(boolean online, String connectionType);
}
