package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.util.Preconditions;

import java.util.HashMap;
import java.util.Map;

/**
 * Picks a {@link Loader.Factory} by the class of the data, falling back to a loader that hands
 * the data back unchanged.
 */
public class TypeFactoryRegistry {
  private final Map<Class<?>, Loader.Factory<?>> factories = new HashMap<>();

  private static final Loader.Factory<?> fallbackFactory =
      new Loader.Factory<Object>() {
        @NonNull
        @Override
        public Loader<Object> create(@NonNull Object data) {
          return new WrappingLoader(data);
        }

        @NonNull
        @Override
        public Class<Object> getDataClass() {
          throw new UnsupportedOperationException("Not implemented");
        }
      };

  /** Register the given {@link Loader.Factory} for its data class. */
  public synchronized void register(@NonNull Loader.Factory<?> factory) {
    factories.put(factory.getDataClass(), factory);
  }

  @NonNull
  @SuppressWarnings({"unchecked", "rawtypes"})
  public synchronized <T> Loader<T> build(@NonNull T data) {
    Preconditions.checkNotNull(data);
    Loader.Factory factory = factories.get(data.getClass());
    if (factory == null) {
      // Otherwise take the first factory whose data class is a supertype of the data's class.
      for (Loader.Factory<?> possibleFactory : factories.values()) {
        if (possibleFactory.getDataClass().isAssignableFrom(data.getClass())) {
          factory = possibleFactory;
          break;
        }
      }
    }
    if (factory == null) {
      factory = fallbackFactory;
    }
    return factory.create(data);
  }

  private static final class WrappingLoader implements Loader<Object> {
    private final Object data;

    WrappingLoader(@NonNull Object data) {
      this.data = data;
    }

    @NonNull
    @Override
    public Object load() {
      return data;
    }

    @Override
    public void cancel() {
      // Do nothing.
    }
  }
}
