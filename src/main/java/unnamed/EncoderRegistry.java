package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A registry of encoders for different types of data.
 */
public class EncoderRegistry {
    private final List<RegistryEntry<?>> encoders = new ArrayList<>();

    /**
     * Adds a new encoder to the existing list of encoders.
     */
    public synchronized <Z> void register(
            @NonNull Class<Z> dataClass, @NonNull com.bumptech.glide.load.Encoder<Z> encoder) {
        encoders.add(new RegistryEntry<>(dataClass, encoder));
    }

    /**
     * Returns an encoder for the given class if one exists or null if
     * none are registered.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public synchronized <Z> com.bumptech.glide.load.Encoder<Z> getEncoder(@NonNull Class<Z> dataClass) {
        final int size = encoders.size();
        for (int i = 0; i < size; i++) {
            final RegistryEntry<?> entry = encoders.get(i);
            if (entry.handles(dataClass)) {
                return (com.bumptech.glide.load.Encoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    private static final class RegistryEntry<T> {
        private final Class<T> dataClass;
        final com.bumptech.glide.load.Encoder<T> encoder;

        RegistryEntry(@NonNull Class<T> dataClass, @NonNull com.bumptech.glide.load.Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
