/*
 * Supplies asset streams through AssetFetcher: the base holds the manager and path, loadResource
 * opens the named asset, and close releases the stream.
 */
package unnamed;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetStreamLoader extends AssetFetcher<InputStream> {
  public AssetStreamLoader(AssetManager assetManager, String assetPath) {
    super(assetManager, assetPath);
  }

  /**
   * Opens the asset each time it is called; any IOException passes to the caller.
   */
  @Override
  protected InputStream loadResource(AssetManager result, String assetPath)
      throws IOException {
    return result.open(assetPath);
  }

  @Override
  protected void close(InputStream stream) throws IOException {
    stream.close();
  }

  @Override
  public @NonNull
  Class<InputStream> getDataClass() {
    return InputStream.class;
  }
}
