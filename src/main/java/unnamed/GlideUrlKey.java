/*
 * A Glide cache Key for a URL given either as a string or as a URL, together with a
 * HeaderProvider. equals, hashCode and the disk-cache digest use the unescaped string form. getUrl
 * lazily escapes that string and parses it into a URL, and both steps are cached per instance.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

public class GlideUrlKey implements Key {
    // The URI reserved characters (RFC 3986) and '%', left as they are when the url is escaped.
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";

    /**
     * Headers count in equals and hashCode but not in updateDiskCacheKey, so keys that differ only
     * in headers produce the same disk-cache digest.
     */
    private final HeaderProvider headers;
    @Nullable
    private final URL url;
    @Nullable
    private final String stringUrl;
    @Nullable
    private String cachedStringUrl;
    @Nullable
    private URL cachedUrl;
    @Nullable
    private volatile byte[] cachedBytes;
    private int cachedHash;

    public GlideUrlKey(String stringUrl) {
        this(stringUrl, HeaderProvider.DEFAULT);
    }

    public GlideUrlKey(URL url) {
        this(url, HeaderProvider.DEFAULT);
    }

    /**
     * Each constructor leaves exactly one of url and stringUrl non-null. A null argument makes
     * checkNotNull throw a NullPointerException.
     */
    public GlideUrlKey(URL url, HeaderProvider headers) {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public GlideUrlKey(String stringUrl, HeaderProvider headers) {
        this.url = null;
        this.stringUrl = Preconditions.checkNotNull(stringUrl);
        this.headers = Preconditions.checkNotNull(headers);
    }

    private URL toUrl() throws MalformedURLException {
        if (cachedUrl == null) {
            cachedUrl = new URL(getSafeStringUrl());
        }

        return cachedUrl;
    }

    private String getSafeStringUrl() {
        if (TextUtils.isEmpty(cachedStringUrl)) {
            String unsafeStringUrl = stringUrl;
            // An empty stringUrl is treated like a missing one, and the string form of url is used
            // instead.
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = Preconditions.checkNotNull(url).toString();
            }
            cachedStringUrl = Uri.encode(unsafeStringUrl, ALLOWED_URI_CHARS);
        }
        return cachedStringUrl;
    }

    private byte[] getCacheKeyBytes() {
        if (cachedBytes == null) {
            // CHARSET is Glide's Key.CHARSET, which is UTF-8. Because the field is volatile, a
            // finished array is visible to other threads. Two threads racing here compute arrays
            // with equal contents.
            cachedBytes = getCacheKey().getBytes(CHARSET);
        }
        return cachedBytes;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public String getCacheKey() {
        // Returns the raw, unescaped text, which can differ from the text of getUrl's escaped URL.
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(url).toString();
    }

    public URL getUrl() throws MalformedURLException {
        return toUrl();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GlideUrlKey) {
            GlideUrlKey other = (GlideUrlKey) o;
            return getCacheKey().equals(other.getCacheKey()) && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Zero means the hash is not yet computed. A key whose real hash is 0 recomputes it on
        // every call and gets the same value each time.
        if (cachedHash == 0) {
            int result = getCacheKey().hashCode();
            result = 31 * result + headers.hashCode();
            cachedHash = result;
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getCacheKey();
    }

}
