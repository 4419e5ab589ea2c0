/*
 * Installs itself as the default uncaught-exception handler, then on a crash gathers app, build
 * and storage details, custom key/value data and the throwable's cause chain into a Properties
 * report and ends the process. init must run first: it saves the previous default handler and the
 * application context that every later step reads. uncaughtException restores the saved handler,
 * calls handleException, logs the app label with the message, sleeps three seconds and kills the
 * process. handleException sends the throwable to Crashlytics when Logger is disabled and writes
 * the report to a timestamped file under the external cache directory when it is enabled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String tag = NaVqFF.Shkqas("");
    /**
     * Sub-directory that getReportDir appends to the external cache directory.
     */
    public static final String reportDirName = NaVqFF.Shkqas("");
    private static final String versionNameKey = NaVqFF.Shkqas("");
    private static final String versionCodeKey = NaVqFF.Shkqas("");
    private static final String packageNameKey = NaVqFF.Shkqas("");
    private static final String filesDirKey = NaVqFF.Shkqas("");
    private static final String modelKey = NaVqFF.Shkqas("");
    private static final String releaseKey = NaVqFF.Shkqas("");
    private static final String boardKey = NaVqFF.Shkqas("");
    private static final String brandKey = NaVqFF.Shkqas("");
    private static final String deviceKey = NaVqFF.Shkqas("");
    private static final String displayKey = NaVqFF.Shkqas("");
    private static final String fingerprintKey = NaVqFF.Shkqas("");
    private static final String hostKey = NaVqFF.Shkqas("");
    private static final String idKey = NaVqFF.Shkqas("");
    private static final String deviceModelKey = NaVqFF.Shkqas("");
    private static final String productKey = NaVqFF.Shkqas("");
    private static final String tagsKey = NaVqFF.Shkqas("");
    private static final String timeKey = NaVqFF.Shkqas("");
    private static final String typeKey = NaVqFF.Shkqas("");
    private static final String userKey = NaVqFF.Shkqas("");
    private static final String totalStorageKey = NaVqFF.Shkqas("");
    private static final String availableStorageKey = NaVqFF.Shkqas("");
    private static final String customDataKey = NaVqFF.Shkqas("");
    private static final String stackTraceKey = NaVqFF.Shkqas("");
    private static final String densityKey = NaVqFF.Shkqas("");
    private static final String maxMemoryKey = NaVqFF.Shkqas("");

    static {
        NaVqFF.Shkqas("");
    }

    private static final String signatureKey = NaVqFF.Shkqas("");
    private static final String installerKey = NaVqFF.Shkqas("");
    /**
     * When reportData holds this key, writeReportFile puts crashMarkerPrefix at the start of the
     * file name; fileSuffix ends every report file name.
     */
    static final String crashMarkerKey = NaVqFF.Shkqas("");
    static final String crashMarkerPrefix = NaVqFF.Shkqas("");
    static final String fileSuffix = NaVqFF.Shkqas("");

    /**
     * Handler that was default before init; restored at crash time so a failure while reporting
     * does not come back here.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context appContext;

    /**
     * Shared by putDeviceInfo, handleException and writeReportFile; entries are replaced by key
     * and never cleared.
     */
    private Properties reportData = new Properties();
    /**
     * Turned into one line per entry by formatCustomData and stored under customDataKey.
     */
    private Map<String, String> customData = new HashMap<>();

    private static CrashHandler instance;

    /**
     * Cached report path ending in a separator, built on first use by getReportDir.
     */
    private String reportDir = null;

    /**
     * Bytes on the data partition: block size times total block count, e.g. 4096-byte blocks times
     * 1,000,000 blocks gives 4,096,000,000; both factors are long, so the product does not
     * overflow int.
     */
    public static long getTotalStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return blockSize * stat.getBlockCount();
    }

    private String getReportDir() {
        if (reportDir == null) {
            // The trailing separator lets writeReportFile append a file name directly.
            reportDir = appContext.getExternalCacheDir() + File.separator + reportDirName + File.separator;

            File reportDirFile = new File(reportDir);
            if (!reportDirFile.exists()) {
                reportDirFile.mkdirs();
            }
        }
        return reportDir;
    }

    private void putDeviceInfo(Context context) {
        // Any exception stops filling at that point and is only logged, so the report may hold
        // just the entries put before the failure.
        try {
            PackageInfo appPkg = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            if (appPkg != null) {
                reportData.put(versionNameKey, appPkg.versionName == null ? NaVqFF.Shkqas("") : appPkg.versionName);
                reportData.put(versionCodeKey, "" + appPkg.versionCode);
            } else {
                reportData.put(packageNameKey, NaVqFF.Shkqas(""));
            }

            // packageNameKey is written again here with the real package name, replacing the value
            // from the else branch above.
            reportData.put(packageNameKey, context.getPackageName());
            reportData.put(modelKey, android.os.Build.MODEL);
            reportData.put(releaseKey, Build.VERSION.RELEASE);
            reportData.put(boardKey, Build.BOARD);
            reportData.put(brandKey, Build.BRAND);
            reportData.put(deviceKey, Build.DEVICE);
            reportData.put(displayKey, Build.DISPLAY);
            reportData.put(fingerprintKey, Build.FINGERPRINT);
            reportData.put(hostKey, Build.HOST);
            reportData.put(idKey, Build.ID);
            reportData.put(deviceModelKey, Build.MODEL);
            reportData.put(productKey, Build.PRODUCT);
            reportData.put(tagsKey, Build.TAGS);
            reportData.put(timeKey, "" + Build.TIME);
            reportData.put(typeKey, Build.TYPE);
            reportData.put(userKey, Build.USER);
            reportData.put(totalStorageKey, "" + getTotalStorage());
            reportData.put(availableStorageKey, "" + getAvailableStorage());
            reportData.put(signatureKey, PackageUtils.getVersionCode(context, context.getPackageName()));
            reportData.put(installerKey, ProcessUtils.getProcessName(context));
            reportData.put(filesDirKey, context.getFilesDir().getAbsolutePath());
            reportData.put(densityKey, String.valueOf(context.getResources().getDisplayMetrics().density));

            // Max heap in megabytes: bytes divided by 1024 twice, e.g. 268435456 gives 256; the
            // cast to int happens after the division.
            int maxMem = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            reportData.put(maxMemoryKey, maxMem + NaVqFF.Shkqas(""));
        } catch (Exception e) {
            Log.e(tag, NaVqFF.Shkqas(""), e);
        }
    }

    /**
     * Same as getTotalStorage but with the available block count, giving free bytes on the data
     * partition.
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        return blockSize * stat.getAvailableBlocks();
    }

    /**
     * Writes a header with the current Date, then one key=value line per entry in the Properties'
     * iteration order; the writer is flushed but not closed, so the caller closes the stream.
     */
    private synchronized void writeProperties(OutputStream out, Properties props) throws IOException {
        if (props == null) {
            return;
        }
        // Line separator comes from a system property and falls back to "\n" when absent.
        String lineSep = System.getProperty(NaVqFF.Shkqas(""));
        if (lineSep == null) {
            lineSep = "\n";
        }

        // One builder is reused per entry and emptied with setLength(0) after each line.
        StringBuilder sb = new StringBuilder(200);
        OutputStreamWriter writer = new OutputStreamWriter(out);
        writer.write(NaVqFF.Shkqas(""));
        String dateString = (new Date()).toString();
        writer.write(dateString);
        writer.write(lineSep);

        for (Map.Entry<Object, Object> e : props.entrySet()) {
            sb.append(e.getKey().toString());
            sb.append('=');
            sb.append(e.getValue().toString());
            sb.append(lineSep);
            writer.write(sb.toString());
            sb.setLength(0);
        }

        writer.flush();
    }

    /**
     * When init found no earlier handler, this instance stays the default.
     */
    private void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    private String writeReportFile() {
        try {
            Log.d(tag, NaVqFF.Shkqas(""));
            long timestamp = System.currentTimeMillis();
            String marker = reportData.getProperty(crashMarkerKey);
            String reportDir = getReportDir();
            // Name is report dir, optional marker prefix, a fixed part, the current millis and
            // fileSuffix; e.g. millis 12345 gives dir + prefix + part + "12345" + suffix.
            String fileName = reportDir + (marker != null ? crashMarkerPrefix : "") + NaVqFF.Shkqas("") + timestamp + fileSuffix;

            File reportFile = new File(fileName);
            // The stream opens in append mode, so an existing file of the same name is added to.
            FileOutputStream reportStream = new FileOutputStream(reportFile, true);
            Log.i(tag, fileName);

            // Matches of a pattern in the stack trace are replaced with newlines and stored back
            // before writing.
            String stackTrace = reportData.getProperty(stackTraceKey);
            String formattedStackTrace = stackTrace.replaceAll(NaVqFF.Shkqas(""), "\n");
            reportData.setProperty(stackTraceKey, formattedStackTrace);

            writeProperties(reportStream, reportData);
            reportStream.flush();
            reportStream.close();
            return fileName;
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Each entry becomes key, a separator, value and "\n"; an empty map gives "".
     */
    private String formatCustomData() {
        StringBuilder builder = new StringBuilder();
        for (Iterator<String> iterator = customData.keySet().iterator(); iterator.hasNext(); ) {
            String key = iterator.next();
            String value = customData.get(key);
            builder.append(key).append(NaVqFF.Shkqas("")).append(value).append("\n");
        }
        return builder.toString();
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * Must be called before any crash; keeps the application context rather than the passed one.
     */
    public void init(Context context) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);

        appContext = context.getApplicationContext();
    }

    void handleException(Throwable ex) {
        // A null throwable is replaced so the Crashlytics call, message and stack-trace steps
        // below still have an object.
        if (ex == null) {
            ex = new Exception(NaVqFF.Shkqas(""));
        }

        if (!Logger.isEnabled()) {
            // errors raised by Crashlytics are ignored
            try {
                Crashlytics.logException(ex);
            } catch (Error e) {
            }
        }

        // Device details are collected at crash time, so they reflect state when the crash
        // happens.
        putDeviceInfo(appContext);


        String customDataFormatted = formatCustomData();
        reportData.put(customDataKey, customDataFormatted);

        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        pw.append(ex.getMessage());


        // Prints the throwable's trace, then each cause's in turn; since printStackTrace already
        // includes "Caused by" sections, for a chain A caused by B the output holds B's trace
        // twice.
        do {
            ex.printStackTrace(pw);
            ex = ex.getCause();
        } while (ex != null);

        String stacktrace = sw.toString();
        reportData.put(stackTraceKey, stacktrace);
        pw.close();

        // The file is written only when Logger is enabled, the opposite of the Crashlytics
        // condition, so each crash takes exactly one of the two paths.
        if (Logger.isEnabled()) {
            String reportFileName = writeReportFile();
            Log.i(tag, reportFileName);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Logger.debugMessage(tag, NaVqFF.Shkqas(""));

        // Exceptions from reporting are swallowed so the process still ends in the finally block
        // below.
        try {
            restoreDefaultHandler();
            handleException(ex);
        } catch (Exception ignored) {
        }


        // ex here is the original parameter; handleException's reassignment does not affect it.
        try {
            PackageManager pm = appContext.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(appContext.getPackageName(), 0);
            CharSequence appName = ai.loadLabel(pm);

            Log.e(tag, appName + NaVqFF.Shkqas("") + ex.getMessage(), ex);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(tag, NaVqFF.Shkqas(""), e);
        } finally {
            // Runs whether or not the label lookup succeeded: waits 3000 ms, kills this process by
            // pid, then calls System.exit(10).
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                Log.e(tag, NaVqFF.Shkqas(""), e);
            }

            Log.i(tag, NaVqFF.Shkqas("") + android.os.Process.myPid());
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

}
