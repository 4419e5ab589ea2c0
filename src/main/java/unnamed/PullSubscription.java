/*
 * A subscription handle with request(long) and cancel().
 */
package unnamed;

public interface PullSubscription {
    void cancel();

    void request(long j);
}
