/*
 * Contract for a cancellable loader whose load returns a non-null value or throws IOException. A
 * Factory builds a loader from a value.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;

public interface Loader<T> {

    public interface Factory<T> {
        @NonNull
        Loader<T> create(@NonNull T t);

        @NonNull
        Class<T> getDataClass();
    }

    void cancel();

    @NonNull
    T load() throws IOException;
}
