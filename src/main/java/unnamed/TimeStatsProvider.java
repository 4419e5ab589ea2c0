/*
 * Read-only accessors for an entry's type, priority, sequence, timestamp, timeout and expiry
 * values.
 */
package unnamed;

public interface TimeStatsProvider {

    int getAdType();

    long getTimeoutMillis();

    long getTimestamp();

    int getPriority();

    long getExpiryMillis();

    int getSequence();
}
