/*
 * Carries seven parameter types and result R; declares nothing beyond kotlin.Function.
 */
package unnamed;

public interface SevenArgFunction<Param1, Param2, Param3, Param4, Param5, Param6, Param7, R> extends kotlin.Function<R> {

}
