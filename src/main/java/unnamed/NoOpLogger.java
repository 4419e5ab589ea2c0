/*
 * Every overload discards its arguments and returns at once, so these log calls do nothing.
 */
package unnamed;

public final class NoOpLogger {

    public static void log() {
    }

    public static void log(String tag) {
    }

    public static void log(String tag, Object msg) {
    }

    public static void log(String tag, Object a, Object b, Object c) {

    }
}
