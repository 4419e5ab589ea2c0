package unnamed;

public abstract class ValueObservable<K, T> extends io.reactivex.GC2<T> {
    final K value;

    protected ValueObservable(K value) {
        this.value = value;
    }
}
