/*
 * A static mutable flag, off by default, that any code in the package can switch.
 */
package unnamed;

/** Whether OMID's log lines are written. */
final class DebugConfig {
    static boolean enabled = false;
}
