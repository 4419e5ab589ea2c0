/*
 * Abstract RxJava Observable of T that holds a key of type K, fixed at construction.
 */
package unnamed;

public abstract class ValueObservable<K, T> extends io.reactivex.Observable<T> {
    final K key;

    protected ValueObservable(K key) {
        this.key = key;
    }
}
