/*
 * Maps a model object to the loaders that can handle it. Loaders for each model class are built
 * once by MultiModelLoaderFactory and memoized in LoaderCache. register adds a factory and clears
 * the whole cache, so the next lookup rebuilds its list. getLoaders then keeps only the cached
 * loaders whose handles(model) returns true. Cache access and registration are synchronized on the
 * registry.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    private final LoaderCache cache = new LoaderCache();
    private final MultiModelLoaderFactory factory;

    public ModelLoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this(new MultiModelLoaderFactory(throwableListPool));
    }

    @NonNull
    private synchronized <A> List<ModelLoader<A, ?>> getCachedLoaders(@NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> loaders = cache.get(modelClass);
        if (loaders == null) {
            loaders = Collections.unmodifiableList(factory.build(modelClass));
            cache.put(modelClass, loaders);
        }
        return loaders;
    }

    public synchronized <Model, Data> void register(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull LoaderFactory<? extends Model, ? extends Data> factory) {
        this.factory.register(modelClass, dataClass, factory);
        // Every cached class is cleared, so no list built before this registration is used again.
        cache.clear();
    }

    private ModelLoaderRegistry(@NonNull MultiModelLoaderFactory multiModelLoaderFactory) {
        this.factory = multiModelLoaderFactory;
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getLoaders(@NonNull A model) {
        // The lookup keys on the model's exact runtime class, so a class and its subclass are
        // cached separately.
        List<ModelLoader<A, ?>> modelLoaders = getCachedLoaders(getModelClass(model));
        int size = modelLoaders.size();
        boolean isEmpty = true;
        List<ModelLoader<A, ?>> filteredLoaders = Collections.emptyList();
        for (int i = 0; i < size; i++) {
            ModelLoader<A, ?> loader = modelLoaders.get(i);
            if (loader.handles(model)) {
                // Allocate only once a loader matches, so no match returns the shared empty list.
                if (isEmpty) {
                    // size - i is the most loaders that can still match; for example, with 5
                    // cached loaders and the first match at index 2, the capacity is 3.
                    filteredLoaders = new ArrayList<>(size - i);
                    isEmpty = false;
                }
                filteredLoaders.add(loader);
            }
        }
        // The result is either the shared immutable empty list or a fresh list owned by the
        // caller.
        return filteredLoaders;
    }

    @NonNull
    private static <A> Class<A> getModelClass(@NonNull A model) {
        @SuppressWarnings("unchecked") Class<A> result = (Class<A>) model.getClass();
        return result;
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return factory.getDataClasses(modelClass);
    }

    private static class LoaderCache {
        private final Map<Class<?>, CachedLoaders<?>> entries = new HashMap<Class<?>, CachedLoaders<?>>();

        LoaderCache() {
        }

        public void clear() {
            entries.clear();
        }

        /**
         * A second put for the same class throws; getCachedLoaders only puts after a miss while
         * holding the registry's lock.
         */
        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            CachedLoaders<?> previous = entries.put(modelClass, new CachedLoaders<Model>(loaders));
            if (previous != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders<Model> entry = (CachedLoaders<Model>) entries.get(modelClass);
            return entry == null ? null : (List<ModelLoader<Model, ?>>) entry.loaders;
        }

        private static class CachedLoaders<Model> {
            final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }
    }
}
