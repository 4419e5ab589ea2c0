/*
 * Makes http and https `Uri`s loadable by Glide by converting each to a `GlideUrlKey` and
 * delegating to a `GlideUrlKey` loader. `Factory` obtains that delegate from the
 * `MultiModelLoaderFactory`, so the resulting loader produces `InputStream`s through whatever
 * handles `GlideUrlKey`.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matching is exact and case-sensitive, so `HTTP` is rejected; a null scheme is also rejected,
     * because `contains(null)` on a `HashSet` returns false.
     */
    private static final Set<String> SUPPORTED_SCHEMES = Collections.unmodifiableSet(
            new HashSet<String>(Arrays.asList("http", "https")));
    private final ModelLoader<GlideUrlKey, Data> urlLoader;

    public HttpUriLoader(ModelLoader<GlideUrlKey, Data> urlLoader) {
        this.urlLoader = urlLoader;
    }

	@Override
	public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
			@NonNull Options options) {
		GlideUrlKey url = new GlideUrlKey(uri.toString());
		// Width, height and options pass through unchanged, and the delegate's result, including
		// null, is returned as is.
		return urlLoader.buildLoadData(url, width, height, options);
	}

	@Override
	public boolean handles(@NonNull Uri uri) {
		return SUPPORTED_SCHEMES.contains(uri.getScheme());
	}

	/**
	 * Factory for producting {@link HttpUriLoader}s from {@link Uri}s.
	 */
	public static class Factory implements LoaderFactory<Uri, InputStream> {

		@Override
		@NonNull
		public ModelLoader<Uri, InputStream> buildLoader(
				MultiModelLoaderFactory multiFactory) {
			return new HttpUriLoader<>(
					multiFactory.build(GlideUrlKey.class, InputStream.class));
		}

	}
}
