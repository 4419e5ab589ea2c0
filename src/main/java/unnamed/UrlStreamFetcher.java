/*
 * Wraps the key as a GlideUrl of its cache key and passes the timeout on. getHeaders is given as a
 * method reference, so headers are read when Glide asks for them.
 */
package unnamed;

import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

/** Fetches the stream of a url key over HTTP, with its headers and timeout. */
public class UrlStreamFetcher extends HttpUrlFetcher {
    public UrlStreamFetcher(GlideUrlKey url, int timeout) {
        super(new GlideUrl(url.getCacheKey(), url::getHeaders), timeout);
    }
}
