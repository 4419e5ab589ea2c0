/*
 * Starts Bugly crash reporting when its class can be loaded, using an app ID read from a client
 * JSON config, with a framework config as fallback. When the ID is empty, or when initialization
 * throws, it logs an error instead of reporting.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;

public class CrashReportHelper {
    public static final String LOG_TAG = NaVqFF.Shkqas("");

    /**
     * 读取应用 ID
     */
    private static String readAppId(Context context) {
        String appId = "";
        JSONObject obj = FsIdConfigLoader.getClient(context);
        if (obj != null) {
            appId = obj.optString(NaVqFF.Shkqas(""), "");
        }

        // The framework config is read only when the client config is missing or gave an empty ID.
        if (TextUtils.isEmpty(appId)) {
            JSONObject coreObj = FsIdConfigLoader.getFramework(context);
            if (coreObj != null) {
                appId = coreObj.optString(NaVqFF.Shkqas(""), "");
            }
        }
        return appId;
    }

    /**
     * 启动崩溃报告
     */
    public static void startCrashReport(Context context) {
        if (isBuglyAvailable()) {
            String appId = readAppId(context);
            if (!TextUtils.isEmpty(appId)) {
                try {
                    CrashReport.initCrashReport(context, appId, false);
                } catch (Throwable e) {
                    Logger.error(LOG_TAG, NaVqFF.Shkqas("") + e.getMessage());
                }
            } else {
                Logger.error(LOG_TAG, NaVqFF.Shkqas(""));
            }
        }
    }


    public static boolean isBuglyAvailable() {
        try {
            // A reflection probe: any Throwable, including a missing class, counts as unavailable,
            // so the app runs on without crash reporting.
            Class.forName(NaVqFF.Shkqas(""));
        } catch (Throwable th) {
            return false;
        }
        return true;
    }
}
