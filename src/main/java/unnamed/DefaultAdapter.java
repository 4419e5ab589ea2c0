/*
 * Adds no members, so all of its behaviour comes from NullSafeComparator.
 */
package unnamed;

class DefaultAdapter extends NullSafeComparator {}
