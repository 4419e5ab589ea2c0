/*
 * Static logging helper that writes to Android's Log under one shared tag, gated by an atomic
 * logging flag. Each log method joins its varargs with no separator and returns early when logging
 * is off, so nothing is built or written until setLoggingEnabled(true) has been called.
 * setDebugMode stores a separate flag and passes it to SdkManager, but it does not turn logging
 * on.
 */
package unnamed;

import android.util.Log;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLogger {

    /**
     * The constant tag.
     */
    public static final String tag = NaVqFF.Shkqas("");
    private static AtomicBoolean debugMode = new AtomicBoolean(false);
    /**
     * loggingEnabled is the only flag the log methods check; AtomicBoolean lets any thread change
     * it and have other threads see the change.
     */
    private static AtomicBoolean loggingEnabled = new AtomicBoolean(false);

    /**
     * Sets debug mode.
     *
     * @param enable the enable
     */
    public static void setDebugMode(boolean enable) {

        debugMode.set(enable);

        if (enable) {
            // This warning goes through logWarning, so it appears only if logging was already
            // enabled.
            logWarning(NaVqFF.Shkqas(""));
        }

        // SdkManager's test mode is set and its task is scheduled on every call, whether enabling
        // or disabling.
        SdkManager.getInstance().setTestMode(enable);
        SdkManager.getInstance().scheduleTask();
    }

    /**
     * Log error.
     *
     * @param text the text
     */
    public static void logError(String... text) {

        if (!isLoggingEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        // Pieces are joined with no separator: logError("a", "b") writes "ab", and a call with no
        // arguments writes an empty message.
        for (String s : text) {
            sb.append(s);
        }

        Log.e(tag, sb.toString());
    }

    public static void setLoggingEnabled(boolean enable) {

        loggingEnabled.set(enable);

        if (enable) {
            // The flag is set first, so this notice is logged.
            logWarning(NaVqFF.Shkqas(""));
        }
    }

    /**
     * Log debug.
     *
     * @param text the text
     */
    public static void logDebug(String... text) {

        if (!isLoggingEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (String s : text) {
            sb.append(s);
        }

        Log.d(tag, sb.toString());
    }

    /**
     * Log info.
     *
     * @param text the text
     */
    public static void logInfo(String... text) {

        if (!isLoggingEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (String s : text) {
            sb.append(s);
        }

        Log.i(tag, sb.toString());
    }

    /**
     * Is logging enabled boolean.
     *
     * @return the boolean
     */
    public static boolean isLoggingEnabled() {

        return loggingEnabled.get();
    }

    /**
     * Log warning.
     *
     * @param text the text
     */
    public static void logWarning(String... text) {

        if (!isLoggingEnabled()) {
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (String s : text) {
            sb.append(s);
        }

        Log.w(tag, sb.toString());
    }
}
