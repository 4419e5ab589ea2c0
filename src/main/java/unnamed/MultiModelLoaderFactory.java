/*
 * Keeps an ordered list of model/data loader factories and turns them into loaders on demand. A
 * factory may itself call build while constructing its loader; the building set marks entries
 * mid-construction so those nested calls skip them instead of recursing forever. When several
 * loaders match a model/data pair, they are wrapped in FirstLoader, whose FirstFetcher tries each
 * fetcher in order until one delivers data. Every factory method synchronizes on the instance, and
 * the reentrant lock lets a factory's nested build call proceed on the same thread.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Registers loader factories for model/data pairs and builds the loaders for a model class. */
public class MultiModelLoaderFactory {
    /**
     * Registration order; build results keep this order, which sets the order loaders are tried
     * in.
     */
    private final List<Entry<?, ?>> entries = new ArrayList<>();
    /**
     * Entries whose factory is running right now; guards against a factory reaching itself through
     * build.
     */
    private final Set<Entry<?, ?>> building = new HashSet<>();
    /**
     * Supplies the lists that collect fetch errors, shared by every FirstFetcher built here.
     */
    private final Pools.Pool<List<Throwable>> throwableListPool;

    public MultiModelLoaderFactory(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    synchronized <Model, Data> void register(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull LoaderFactory<? extends Model, ? extends Data> factory) {
        // Duplicates are kept, so the same pair registered twice yields two loaders.
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    // Every loader for the model class; an entry being built is skipped, so a factory can ask for others.
    @NonNull
    synchronized <Model> List<ModelLoader<Model, ?>> build(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // isAssignableFrom lets an entry for a supertype serve a subtype: an entry registered
            // for Object matches a String model.
            if (!building.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                loaders.add(this.<Model, Object>buildLoader(entry));
            }
        }
        // Unlike the two-class build, no match gives an empty list here rather than an exception.
        return loaders;
    }

    @NonNull
    synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // Deduplicates by data class, keeping first-seen order; factories are not called, so
            // the building set plays no part.
            if (!result.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    // The loader for the pair; several are tried in turn.
    @NonNull
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass) {
        List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // Both classes must be assignable: a request for (String, InputStream) takes an entry
            // registered as (Object, Object) but not one registered as (String, Reader).
            if (!building.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)
                    && entry.dataClass.isAssignableFrom(dataClass)) {
                loaders.add(this.<Model, Data>buildLoader(entry));
            }
        }
        if (loaders.isEmpty()) {
            throw new IllegalStateException("No loader for " + modelClass + " to " + dataClass);
        }
        // One match comes back unwrapped, so callers can't count on getting a FirstLoader.
        return loaders.size() == 1 ? loaders.get(0) : new FirstLoader<>(loaders, throwableListPool);
    }

    @SuppressWarnings("unchecked")
    private <Model, Data> ModelLoader<Model, Data> buildLoader(Entry<?, ?> entry) {
        // Marked before the factory runs so nested build calls skip this entry; the finally clears
        // the mark even when the factory throws, otherwise the entry would be skipped from then
        // on.
        building.add(entry);
        try {
            // The unchecked cast relies on the assignability checks in the callers having matched
            // the entry's classes to the requested ones.
            return (ModelLoader<Model, Data>) entry.factory.buildLoader(this);
        } finally {
            building.remove(entry);
        }
    }

    /**
     * One registration: the classes it is matched on and the factory that makes its loader.
     */
    private static final class Entry<Model, Data> {
        final Class<Model> modelClass;
        final Class<Data> dataClass;
        final LoaderFactory<? extends Model, ? extends Data> factory;

        Entry(Class<Model> modelClass, Class<Data> dataClass, LoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }

    /** Loads through the first loader whose fetcher gives data. */
    private static final class FirstLoader<Model, Data> implements ModelLoader<Model, Data> {
        private final List<ModelLoader<Model, Data>> loaders;
        private final Pools.Pool<List<Throwable>> pool;

        FirstLoader(List<ModelLoader<Model, Data>> loaders, Pools.Pool<List<Throwable>> pool) {
            this.loaders = loaders;
            this.pool = pool;
        }

        @Nullable
        @Override
        public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
            // Each loader that handles the model contributes its fetcher in order, and the first
            // one's source key becomes the key of the combined load.
            List<DataFetcher<Data>> fetchers = new ArrayList<>();
            LoadData<Data> first = null;
            for (ModelLoader<Model, Data> loader : loaders) {
                LoadData<Data> data = loader.handles(model) ? loader.buildLoadData(model, width, height, options) : null;
                if (data != null) {
                    first = first == null ? data : first;
                    fetchers.add(data.fetcher);
                }
            }
            // Null when no loader produced data, meaning this model can't be loaded here.
            return first == null ? null : new LoadData<>(first.sourceKey, new FirstFetcher<>(fetchers, pool));
        }

        @Override
        public boolean handles(@NonNull Model model) {
            // True if any wrapped loader handles the model; buildLoadData asks each one again.
            for (ModelLoader<Model, Data> loader : loaders) {
                if (loader.handles(model)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Tries its fetchers one at a time, moving on after a failure or null data until one succeeds
     * or none are left.
     */
    private static final class FirstFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        private final List<DataFetcher<Data>> fetchers;
        private final Pools.Pool<List<Throwable>> pool;
        /**
         * Index of the fetcher now running; it only grows.
         */
        private int current;
        private Priority priority;
        private DataCallback<? super Data> callback;
        @Nullable
        private List<Throwable> exceptions;
        /**
         * Volatile because cancel may arrive from another thread while a fetcher's callback is
         * running.
         */
        private volatile boolean cancelled;

        FirstFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Throwable>> pool) {
            this.fetchers = fetchers;
            this.pool = pool;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // A pool's acquire gives null when it has nothing stored, so a fresh list is made
            // then.
            exceptions = pool.acquire();
            if (exceptions == null) {
                exceptions = new ArrayList<>();
            }
            // The fetcher reports back to this object, not to the caller's callback, so failures
            // can be intercepted.
            fetchers.get(current).loadData(priority, this);
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            // Null data counts as a miss, so the next fetcher is tried instead of passing null up.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                next();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            exceptions.add(e);
            next();
        }

        private void next() {
            // After cancel no further fetcher is started and the caller gets no failure callback.
            if (cancelled) {
                return;
            }
            // Example: with three fetchers, if fetcher 1 fails current becomes 2 and it loads; if
            // fetcher 2 also fails, the caller gets one GlideException.
            if (current < fetchers.size() - 1) {
                current++;
                loadData(priority, callback);
            } else {
                // A copy is passed because cleanup later clears and returns the pooled list.
                callback.onLoadFailed(new GlideException("Fetch failed", new ArrayList<>(exceptions)));
            }
        }

        @Override
        public void cleanup() {
            // Cleared before release so the pooled list carries no stale errors, and nulled so a
            // second cleanup doesn't release it again.
            if (exceptions != null) {
                exceptions.clear();
                pool.release(exceptions);
                exceptions = null;
            }
            // Every fetcher is cleaned up, including those never started.
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // The list is never empty here, since FirstLoader builds a FirstFetcher only when some
            // loader produced data; the first fetcher answers for all.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }
    }
}
