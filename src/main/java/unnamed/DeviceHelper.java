/*
 * Static helpers for the game: device facts from Build and the http.agent property, and a feature
 * switch saved as text in the device_helper preferences. They also launch intents for links, the
 * store, a browser and the app's settings page, send a broadcast kept within this package, and
 * empty the cache folder. Every launch goes through startView, which works from any Context and
 * ignores a missing handler.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

/** The device facts the game asks for, a saved feature switch, and the pages, settings and broadcasts it opens. */
public final class DeviceHelper {
    private static final String PREFS = "device_helper";
    private static final String FEATURE = "feature";

    public static String getDeviceInfo(Context context) {
        JSONObject json = new JSONObject();
        // A failed put is logged, and the fields added before it are still returned.
        try {
            json.put("brand", Build.BRAND);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("model", Build.MODEL);
            json.put("release", Build.VERSION.RELEASE);
            json.put("sdk", Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static String getDeviceProperty(Context context) {
        return Build.MODEL;
    }

    public static String getDeviceAttribute(Context context) {
        return Build.MANUFACTURER;
    }

    public static String getDeviceDescriptor(Context context) {
        String agent = System.getProperty("http.agent");
        // Gives empty text when the JVM has no http.agent property.
        return agent == null ? "" : agent;
    }

    public static boolean isFeatureEnabled(Context context) {
        // The text is stored as given and parsed by RemoteConfig.parseBool on each read; with
        // nothing saved, the empty default is what gets parsed.
        return RemoteConfig.parseBool(new Preferences(context, PREFS).getString(FEATURE, ""));
    }

    public static void setFeature(Context context, String value) {
        new Preferences(context, PREFS).putString(FEATURE, value);
    }

    private static void startView(Context context, Intent intent) {
        // NEW_TASK is required to start an activity from a Context that is not an Activity, such
        // as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openDeepLink(Context context, String uri) {
        // A null or empty link is ignored without error.
        if (!TextUtils.isEmpty(uri)) {
            startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        }
    }

    public static void openStore(Context context, String packageName) {
        // An empty package name opens this app's own store page.
        String target = TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName;
        startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target)));
    }

    public static void openBrowser(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            startView(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    // The app's settings page, where the user grants its permissions.
    public static void requestPermission(Context context) {
        // The package URI selects this app's own details screen.
        startView(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void sendBroadcast(Context context, String action) {
        if (!TextUtils.isEmpty(action)) {
            // setPackage limits delivery to receivers inside this app.
            context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()));
        }
    }

    public static void clearCache(Context context) {
        // Removes only the contents; the cache folder itself stays.
        delete(context.getCacheDir());
    }

    private static void delete(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Children go first, since a folder cannot be deleted while it holds files; delete
                // results are ignored, so anything that cannot be removed stays without notice.
                delete(file);
                file.delete();
            }
        }
    }
}
