package unnamed;

/**
 * A function that takes a parameter of type <tt>T</tt> and returns a
 * <code>boolean</code> value.
 */
public interface Predicate<T> {

    /**
     * Tests this predicate on the given argument.
     *
     * @param t the input argument
     * @return <code>true</code> if the input argument matches the predicate, otherwise <code>false</code>
     */
    boolean test(T t) throws Exception;
}
