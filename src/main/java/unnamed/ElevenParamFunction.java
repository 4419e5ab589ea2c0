package unnamed;

/**
 * An [ElevenParamFunction] wraps a function literal with 11 arguments as an object.
 * So rather than an ordinary function, a [ElevenParamFunction] instance becomes a *function object*.
 */
public interface ElevenParamFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends kotlin.Function<R> {
}
