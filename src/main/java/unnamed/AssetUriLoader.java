package unnamed;

import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {

    // Length of the "file:///android_asset/" prefix
    private static final int prefixLength = 22;

    private final AssetManager assetManager;

    private final Opener<Data> opener;

    public AssetUriLoader(AssetManager assetManager, Opener<Data> opener) {
        this.assetManager = assetManager;
        this.opener = opener;
    }

	@Override
	public LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height,
			@NonNull Options options) {
		return new LoadData<>(new ObjectKey(uri),
				opener.open(assetManager, uri.toString().substring(prefixLength)));
	}

	@Override
	public boolean handles(@NonNull Uri uri) {
		return "file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0));
	}



	/**
	 * Opens data for a given asset path.
	 *
	 * @param <Data> the type of data that will be opened.
	 */
	public interface Opener<Data> {
		/**
		 * Receives the loader's `AssetManager` and the asset path relative to the assets root.
		 */
		DataFetcher<Data> open(AssetManager assetManager, String assetPath);
	}

	/**
	 * Loads {@link InputStream}s from {@link Uri}s for local asset paths.
	 */
	public static class StreamFactory implements LoaderFactory<Uri, InputStream>,
			Opener<InputStream> {
		private final AssetManager assetManager;

		public StreamFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@Override
		public DataFetcher<InputStream> open(AssetManager assetManager, String path) {
			return new AssetStreamLoader(assetManager, path);
		}

		@Override
		@NonNull
		public ModelLoader<Uri, InputStream> buildLoader(
				MultiModelLoaderFactory multiFactory) {
			return new AssetUriLoader<>(assetManager, this);
		}
	}

	/**
	 * Loads {@link ParcelFileDescriptor}s from {@link Uri}s for local asset paths.
	 */
	public static class FileDescriptorFactory implements
			LoaderFactory<Uri, ParcelFileDescriptor>, Opener<ParcelFileDescriptor> {
		private final AssetManager assetManager;

		public FileDescriptorFactory(AssetManager assetManager) {
			this.assetManager = assetManager;
		}

		@Override
		public DataFetcher<ParcelFileDescriptor> open(AssetManager assetManager,
				String path) {
			return new AssetParcelFetcher(assetManager, path);
		}

		@Override
		@NonNull
		public ModelLoader<Uri, ParcelFileDescriptor> buildLoader(
				MultiModelLoaderFactory multiFactory) {
			// Same wiring as `StreamFactory`, but `open` yields an `AssetParcelFetcher` for
			// file-descriptor access.
			return new AssetUriLoader<>(assetManager, this);
		}
	}
}
