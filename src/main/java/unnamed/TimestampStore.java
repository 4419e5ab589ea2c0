/*
 * Feeds positive timestamps to SdkInfo, which resets its clock offset and calls its waiting
 * listeners; zero or negative values are ignored.
 */
package unnamed;

/** Takes the timestamp of a config answer, the server's time when it answered. */
public class TimestampStore {
    public static final TimestampStore instance = new TimestampStore();

    public void saveTimestamp(long serverTimeMillis) {
        if (serverTimeMillis > 0) {
            SdkInfo.INSTANCE.onServerTime(serverTimeMillis);
        }
    }
}
