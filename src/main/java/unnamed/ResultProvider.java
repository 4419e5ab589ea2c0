/*
 * Kotlin Function type taking no arguments and returning an R through invoke.
 */
package unnamed;

public interface ResultProvider<R> extends kotlin.Function<R> {
    R invoke();
}
