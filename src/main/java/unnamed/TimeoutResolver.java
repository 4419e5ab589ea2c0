/*
 * Every adapter name gets the same validity: 60 × 60 × 1000 = 3,600,000 ms, one hour.
 */
package unnamed;

/** How long a loaded ad of a network can still be shown. */
final class TimeoutResolver {
    private static final long DEFAULT_VALIDITY_MS = 60 * 60 * 1000L;

    static long resolveTimeout(String adapterName) {
        return DEFAULT_VALIDITY_MS;
    }
}
