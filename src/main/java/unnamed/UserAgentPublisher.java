/*
 * Exposes one User-Agent string through getUserAgent.
 */
package unnamed;

public interface UserAgentPublisher {
    String getUserAgent();
}
