/*
 * Loads JSON config objects from the app's resources and assets and keeps them in one static
 * cache. loadResource tries, in order, the cache by resource id, the cache by name, the raw
 * resource by id, a raw resource found by name or by name plus altSuffix, and finally an asset
 * file of that name. parseStream turns a stream into a JSONObject, retrying once through
 * JsonFixer. readFsId pulls an integer from the framework object and remembers the first nonzero
 * one.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;
import com.smaato.sdk.video.vast.exceptions.cd.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FsIdConfigLoader
{
    private static final String altSuffix;
    /**
     * Keys mix decimal resource ids and names, so one object can sit under both. Entries are never
     * removed. Every access runs inside the synchronized loadResource.
     */
    private static HashMap<String, JSONObject> cache;
    private static final String idKey;
    /**
     * Zero means no id found yet.
     */
    private static int cachedId;
    
    /**
     * A zero result, whether from a missing object or a missing key (optInt gives 0), is not
     * cached. Later calls load again until a nonzero id turns up.
     */
    public static int readFsId(final Context context) {
        if (FsIdConfigLoader.cachedId != 0) {
            return FsIdConfigLoader.cachedId;
        }
        final JSONObject framework = loadFramework(context);
        int optInt = 0;
        if (framework != null) {
            optInt = framework.optInt(FsIdConfigLoader.idKey);
        }
        if (optInt != 0) {
            FsIdConfigLoader.cachedId = optInt;
        }
        return optInt;
    }
    
    // Falls back to the name with the alternative suffix; the cache key is the name that was found.
    @Nullable
    private static JSONObject loadByKey(final Context context, final String s) {
        String s2 = s;
        // lookupId returning 0 means no resource has that name.
        int lookupId = lookupId(context, s);
        if (lookupId == 0) {
            s2 = s + FsIdConfigLoader.altSuffix;
            lookupId = lookupId(context, s2);
            if (lookupId == 0) {
                return null;
            }
        }
        // loadRaw also caches the object under the id string, so it is stored under both keys.
        final JSONObject raw = loadRaw(context, lookupId);
        if (raw != null) {
            FsIdConfigLoader.cache.put(s2, raw);
        }
        return raw;
    }
    
    private static JSONObject loadFramework(final Context context) {
        return loadResource(context, R.raw.fs_id_fwk, R.string.fs_id_fwk);
    }
    
    @Nullable
    private static JSONObject loadRaw(final Context context, final int i) {
        // Id 0 means no resource. A cached id such as 42 is looked up as "42".
        if (i == 0) {
            return null;
        }
        final String string = i + "";
        final JSONObject jsonObject = FsIdConfigLoader.cache.get(string);
        if (jsonObject != null) {
            return jsonObject;
        }
        JSONObject parseStream = null;
        try {
            parseStream = parseStream(context.getResources().openRawResource(i));
            if (parseStream != null) {
                FsIdConfigLoader.cache.put(string, parseStream);
            }
        }
        catch (Exception ex) {}
        return parseStream;
    }
    
    // Tries the cache, the raw resource, the resource looked up by name and finally the asset.
    private static synchronized JSONObject loadResource(final Context context, final int i, final int n) {
        final JSONObject jsonObject = FsIdConfigLoader.cache.get(i + "");
        if (jsonObject != null) {
            return jsonObject;
        }
        // An empty name skips the name cache check, but the name is still passed to loadByKey and
        // loadAsset.
        final String string = context.getResources().getString(n);
        if (!TextUtils.isEmpty(string)) {
            final JSONObject jsonObject2 = FsIdConfigLoader.cache.get(string);
            if (jsonObject2 != null) {
                return jsonObject2;
            }
        }
        final JSONObject raw = loadRaw(context, i);
        if (raw != null) {
            return raw;
        }
        final JSONObject byKey = loadByKey(context, string);
        if (byKey != null) {
            return byKey;
        }
        return loadAsset(context, string);
    }
    
    @Nullable
    private static JSONObject loadAsset(final Context context, final String s) {
        // The asset name doubles as the cache key. Only non-null results are cached.
        final JSONObject jsonObject = FsIdConfigLoader.cache.get(s);
        if (jsonObject != null) {
            return jsonObject;
        }
        JSONObject parseStream;
        try {
            parseStream = parseStream(context.getAssets().open(s));
        }
        catch (Exception ex) {
            return null;
        }
        if (parseStream != null) {
            FsIdConfigLoader.cache.put(s, parseStream);
        }
        return parseStream;
    }
    
    /**
     * Empty text gives null. Invalid JSON gets one retry on JsonFixer's output, and if that also
     * fails, or on an IOException, it returns null.
     */
    private static synchronized JSONObject parseStream(final InputStream inputStream) {
        JSONObject jsonObject = null;
        try {
            final String readStream = FileUtils.readStream(inputStream, "");
            if (TextUtils.isEmpty(readStream)) {
                return null;
            }
            try {
                jsonObject = new JSONObject(readStream);
            }
            catch (JSONException ex) {
                final String fix = JsonFixer.fix(readStream);
                try {
                    jsonObject = new JSONObject(fix);
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                }
            }
        }
        catch (IOException ex3) {
            ex3.printStackTrace();
        }
        return jsonObject;
    }
    
    private static int lookupId(final Context context, final String s) {
        // Delegates to ConfigIdResolver with 10 as its third argument.
        return ConfigIdResolver.resolve(context, s, 10);
    }
    
    public static JSONObject getFramework(final Context context) {
        return loadFramework(context);
    }
    
    /**
     * Same lookup chain as loadFramework, with the client resource pair.
     */
    public static JSONObject getClient(final Context context) {
        return loadResource(context, R.raw.fs_id_client, R.string.fs_id_client);
    }
    
    /**
     * Same lookup chain, with the ad resource pair.
     */
    public static JSONObject getAd(final Context context) {
        return loadResource(context, R.raw.fs_id_ad, R.string.fs_id_ad);
    }
    
    static {
        altSuffix = NaVqFF.Shkqas("");
        NaVqFF.Shkqas("");
        idKey = NaVqFF.Shkqas("");
        // Starts with room for 20 entries, and cachedId starts at 0.
        FsIdConfigLoader.cache = new HashMap<String, JSONObject>(20);
        FsIdConfigLoader.cachedId = 0;
    }
}
