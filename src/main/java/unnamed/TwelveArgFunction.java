/*
 * Carries twelve parameter types and result R; declares nothing beyond kotlin.Function.
 */
package unnamed;

public interface TwelveArgFunction<Param1, Param2, Param3, Param4, Param5, Param6, Param7, Param8, Param9, Param10, Param11, Param12, R> extends kotlin.Function<R>{

}
