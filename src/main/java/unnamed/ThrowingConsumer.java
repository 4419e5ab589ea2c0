/*
 * Redeclares RxJava Consumer's accept for a type T. It may throw any Exception.
 */
package unnamed;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
        void accept(T t) throws Exception;
    }
