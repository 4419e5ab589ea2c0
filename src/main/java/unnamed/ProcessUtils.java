/*
 * Finds the current process's name by matching its pid against the system's list of running app
 * processes. isMainProcess compares that name with the package name, and isCurrentProcess compares
 * it with a given name.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.List;

public class ProcessUtils {
    public static boolean isMainProcess(Context context) {
        String processName = getProcessName(context.getApplicationContext());
        // A null name from the lookup makes equals return false.
        return context.getPackageName().equals(processName);
    }

    public static String getProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            // Returns null when the service is unavailable.
            ActivityManager am = (ActivityManager) context.getSystemService(NaVqFF.Shkqas(""));
            if (am == null) {
                return null;
            }

            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am
                    .getRunningAppProcesses();
            // If the process list is null, the loop throws; the catch prints the trace and the
            // method returns null.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo != null && processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty name returns false without querying the system.
     */
    public static boolean isCurrentProcess(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.equals(getProcessName(context.getApplicationContext()));
    }
}
