/*
 * Builds storage path strings under external storage and keeps a cache directory path in static
 * state. On Honeycomb and later, init prefers the app's OBB directory and falls back to the
 * external storage root when that is empty or unavailable. On older API levels it uses a fixed
 * default path. getCacheDir returns the default path if init has not set one.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.io.File;

public class StoragePaths {

    // Results are not used
    static {
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
        StringFog.decrypt("");
    }

    /**
     * Read once at class load, so a later change of the external storage root is not picked up.
     */
    private static final String externalPath = Environment.getExternalStorageDirectory().getPath();

    private static final String subDir = StringFog.decrypt("")
            ;

    private static final String rootCachePath = externalPath + StringFog.decrypt("")
            + StringFog.decrypt("");

    private static final String defaultPath = externalPath + StringFog.decrypt("") + StringFog.decrypt(
            "");

    private static final String dataPath = externalPath + StringFog.decrypt("") + StringFog.decrypt("");

    /**
     * Cached after the first successful lookup. A null result is retried on the next call, because
     * isEmpty treats null as empty.
     */
    private static String obbPath = null;

    private static String cacheDir = null;

    public static void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            String odbPath = getObbPath(context);
            if (TextUtils.isEmpty(odbPath)) {
                odbPath = externalPath;
            }
            String gamePath = odbPath + subDir + StringFog.decrypt("");
            cacheDir = odbPath + subDir + StringFog.decrypt("");
            String cachePath = odbPath + subDir + StringFog.decrypt("");
        } else {
            cacheDir = defaultPath;
        }
    }

    public static String getCacheDir() {
        if (cacheDir == null) {
            cacheDir = defaultPath;
        }
        return cacheDir;
    }

    private static String getObbPath(Context context) {
        if (TextUtils.isEmpty(obbPath) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            File obbDir = null;
            try {
                // Any throwable from getObbDir is printed and treated as no OBB directory, which
                // leaves obbPath null.
                obbDir = context.getApplicationContext().getObbDir();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            obbPath = obbDir != null ? obbDir.getAbsolutePath() : null;
        }
        return obbPath;
    }

}
