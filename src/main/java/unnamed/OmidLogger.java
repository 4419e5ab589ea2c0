/*
 * Static helpers that write to the Android log under one fixed tag, controlled by
 * DebugConfig.enabled.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

public final class OmidLogger {
    // Tag for an OMID log message
    private static final String TAG = "OMIDLIB";

    /**
     * 记录一条 INFO 级别的日志信息，如果启用了调试模式
     */
    public static void logInfo(String point) {


        if (!DebugConfig.enabled || TextUtils.isEmpty(point)) {
            return;
        }
        Log.i(TAG, point);
    }

    /**
     * 记录一条 ERROR 级别的日志信息
     */
    public static void logError(String errorMessage, Exception exception) {
        // A non-null exception is always logged, even with debugging off; only calls without an
        // exception are dropped when logging is disabled or the message is empty.
        if ((!DebugConfig.enabled || TextUtils.isEmpty(errorMessage)) && exception == null) {
            return;
        }
        Log.e(TAG, errorMessage, exception);
    }
}
