/*
 * Adds nothing to AdSession; its package-private constructor passes the container straight up.
 */
package unnamed;

/** The behaviour of a test-mode container. */
public class NativeBehavior extends AdSession {
    NativeBehavior(AdContainer container) {
        super(container);
    }
}
