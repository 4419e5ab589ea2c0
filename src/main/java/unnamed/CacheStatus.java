/*
 * Immutable flag, set at construction and read through isBlocked.
 */
package unnamed;

/** Whether a request may still deliver. */
public class CacheStatus {
    private final boolean blocked;

    public CacheStatus(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isBlocked() {
        return blocked;
    }
}
