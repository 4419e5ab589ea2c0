/*
 * Lets the AssetFetcher base load an app asset as a ParcelFileDescriptor. loadResource opens the
 * descriptor through the AssetManager, close releases it, and getDataClass reports the produced
 * type.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.IOException;

public class AssetParcelFetcher extends AssetFetcher<ParcelFileDescriptor> {

    public AssetParcelFetcher(AssetManager assetManager, String assetPath) {
        super(assetManager, assetPath);
    }

    @Override
    protected ParcelFileDescriptor loadResource(AssetManager assets, String path) throws IOException {
        // openFd throws an IOException for assets it cannot open as a descriptor, such as assets
        // stored compressed in the package.
        AssetFileDescriptor assetFileDescriptor = assets.openFd(path);
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    protected void close(ParcelFileDescriptor data) throws IOException {
        data.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        return ParcelFileDescriptor.class;
    }
}
