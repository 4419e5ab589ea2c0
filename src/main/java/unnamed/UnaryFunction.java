/*
 * One-argument function returning R, typed as a Kotlin Function so Kotlin code can accept it.
 */
package unnamed;

public interface UnaryFunction<P1,R> extends kotlin.Function<R> {
    R invoke(P1 p1);
}
