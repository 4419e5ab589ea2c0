/*
 * Hands the Uri to Glide's ThumbFetcher.buildVideoFetcher, so Glide's fetcher does the query and
 * opens the stream when it loads.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import java.io.InputStream;

/** Opens the MediaStore thumbnail of a video Uri. */
public final class ThumbnailStreamOpener {
    public static DataFetcher<InputStream> open(Context context, Uri uri) {
        return ThumbFetcher.buildVideoFetcher(context, uri);
    }
}
