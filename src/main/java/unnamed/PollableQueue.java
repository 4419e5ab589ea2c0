/*
 * Narrows TaskQueue by redeclaring poll to return T, and adds no member of its own.
 */
package unnamed;

public interface PollableQueue<T> extends TaskQueue<T> {
    @Override
    T poll();
}
