/*
 * A Glide ModelLoader that serves video Uris by opening an InputStream for the thumbnail. handles
 * accepts a Uri only when MediaUriUtils calls it a video, and buildLoadData then declines, by
 * returning null, any request whose size isn't valid or whose TARGET_FRAME isn't exactly -1.
 * Accepted requests are keyed by the Uri and fetched through ThumbnailStreamOpener. Glide creates
 * the loaders through Factory.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * A {@link ModelLoader} that loads {@link InputStream}s from {@link Uri}s for video thumbnails.
 */
public class UriThumbnailLoader implements ModelLoader<Uri, InputStream> {

	private final Context appContext;

	public UriThumbnailLoader(Context context) {
		// Keeps the application context so that the loader doesn't hold on to an Activity passed
		// in.
		this.appContext = context.getApplicationContext();
	}

	@Override
	public @Nullable LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width,
			int height, @NonNull com.bumptech.glide.load.Options options) {
		// Only thumbnail-sized requests without a specific target frame are handled here.
		if (! MediaUriUtils.isValidSize(width, height) || !isUnsetFrame(options)) {
			return null;
		}
		// ObjectKey(uri) makes the cache key follow Uri equality, so equal Uris share cached
		// results.
		return new LoadData<>(new ObjectKey(uri), ThumbnailStreamOpener.open(appContext, uri));
	}

	private boolean isUnsetFrame(com.bumptech.glide.load.Options options) {
		// An absent TARGET_FRAME gives null and counts as set, so the request is declined; only an
		// explicit -1 passes.
		@Nullable Long frameTimeMicros = options.get(VideoDecoder.TARGET_FRAME);
		return frameTimeMicros != null && frameTimeMicros == -1;
	}

	@Override
	public boolean handles(@NonNull Uri uri) {
		return MediaUriUtils.isVideo(uri);
	}

	public static class Factory implements LoaderFactory<Uri, InputStream> {
		private final Context appContext;

		public Factory(Context context) {
			// Stored as given; the loader's constructor converts it to the application context.
			this.appContext = context;
		}

		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> buildLoader(MultiModelLoaderFactory multiFactory) {
			return new UriThumbnailLoader(appContext);
		}
	}
}
