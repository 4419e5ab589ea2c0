/*
 * Single predicate that decides whether a given EventBuilder passes, returning true or false.
 */
package unnamed;

public interface EventFilter {
    boolean test(EventBuilder event);
}
