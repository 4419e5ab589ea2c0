/*
 * A process-wide singleton holding a set of KeyValuePair entries, guarded by its own lock.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The library versions registered at run time, for the user agent. */
final class ProviderRegistry {
    private static final ProviderRegistry instance = new ProviderRegistry();
    private final Set<KeyValuePair> agents = new HashSet<>();

    static ProviderRegistry getInstance() {
        return instance;
    }

    synchronized Set<KeyValuePair> getAgents() {
        // A copy taken under the lock and wrapped read-only, so callers can iterate while the set
        // changes.
        return Collections.unmodifiableSet(new HashSet<>(agents));
    }
}
