package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that loads an {@link InputStream} for a url model.
 */
public class StreamUrlLoader implements ModelLoader<GlideUrlKey, InputStream> {

    /**
     * Timeout option handed to the fetcher, 2500 by default.
     */
    public static final com.bumptech.glide.load.Option<Integer> TIMEOUT = com.bumptech.glide.load.Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    @Nullable
    private final SizedLruCache<GlideUrlKey, GlideUrlKey> modelCache;

    public StreamUrlLoader(@Nullable SizedLruCache<GlideUrlKey, GlideUrlKey> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrlKey model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        // Reuse a cached equal model when one exists, otherwise cache this one.
        GlideUrlKey url = model;
        if (modelCache != null) {
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new UrlStreamFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull GlideUrlKey model) {
        return true;
    }

    /**
     * Factory whose loaders share one model cache.
     */
    public static class Factory implements LoaderFactory<GlideUrlKey, InputStream> {
        private final SizedLruCache<GlideUrlKey, GlideUrlKey> cache = new SizedLruCache<>(500L);

        @NonNull
        @Override
        public ModelLoader<GlideUrlKey, InputStream> buildLoader(MultiModelLoaderFactory multiFactory) {
            return new StreamUrlLoader(cache);
        }
    }
}
