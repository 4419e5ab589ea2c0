/*
 * Classifies content URIs with the MediaStore authority as photo or video by whether any path
 * segment equals "video", and checks size bounds.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;

public final class MediaUriUtils {

    public static boolean isMediaUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static boolean isPhoto(Uri uri) {
        return isMediaUri(uri) && !hasVideoPathSegment(uri);
    }

    public static boolean isVideo(Uri uri) {
        return isMediaUri(uri) && hasVideoPathSegment(uri);
    }

    private static boolean hasVideoPathSegment(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    /**
     * Rejects Integer.MIN_VALUE in either dimension; otherwise 512 by 384 passes, 513 by 100
     * fails, and zero or negative sizes pass.
     */
    public static boolean isValidSize(int w, int h) {
        return w != Integer.MIN_VALUE
                && h != Integer.MIN_VALUE
                && w <= 512
                && h <= 384;
    }
}
