/*
 * Glide asset fetcher base: the constructor only hands the asset manager and path on to
 * AssetPathFetcher.
 */
package unnamed;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.AssetPathFetcher;

/** Fetches data from an asset path: the subclass opens and closes it. */
public abstract class AssetFetcher<T> extends AssetPathFetcher<T> {
    public AssetFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }
}
