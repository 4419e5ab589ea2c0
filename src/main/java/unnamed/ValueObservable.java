package unnamed;

public abstract class ValueObservable<K, T> extends io.reactivex.Observable<T> {
    final K value;

    protected ValueObservable(K value) {
        this.value = value;
    }
}
