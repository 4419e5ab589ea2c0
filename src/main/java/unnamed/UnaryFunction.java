package unnamed;

public interface UnaryFunction<P1,R> extends kotlin.T8Iy480<R> {
    R invoke(P1 p1);
}
