/*
 * Package-private class with no members and no behavior.
 */
package unnamed;

class BaseUtils {
}
