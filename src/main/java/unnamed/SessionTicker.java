/*
 * touch records the device clock in milliseconds; the container is fixed at construction.
 */
package unnamed;

/** When a container was last asked for. */
public class SessionTicker {
    private final AdContainer container;
    private long lastTouch;

    public SessionTicker(AdContainer container) {
        this.container = container;
    }

    public void touch() {
        lastTouch = System.currentTimeMillis();
    }
}
