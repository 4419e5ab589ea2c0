package unnamed;

/**
 * KeyedObservable
 * <p>
 * A stream of items that carries a fixed key.
 */

public abstract class KeyedObservable<K, T> extends io.reactivex.Flowable<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
