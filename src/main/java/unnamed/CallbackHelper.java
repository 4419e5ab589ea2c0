/*
 * Single static method taking a Callback2; its body is empty, so calling it has no effect.
 */
package unnamed;

public final class CallbackHelper {
    public static void handle(final Callback2 callback2) {
    }
}
