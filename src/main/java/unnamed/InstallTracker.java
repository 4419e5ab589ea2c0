/*
 * Adds the app's first install time and last update time from PackageInfo, in milliseconds since
 * the epoch, as two params on both the install and the periodic reports.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

/** Adds the install facts (first install and last update time) to the install and periodic reports. */
class InstallTracker implements ReportListener {
    private final Context context;

    InstallTracker(Context context) {
        this.context = context;
    }

    private void addInstallFacts(LoadRequest payload) {
        try {
            // If the package is not found, the stack trace is printed and the payload goes on
            // without the two params.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            payload.addParam(NaVqFF.Shkqas(""), info.firstInstallTime);
            payload.addParam(NaVqFF.Shkqas(""), info.lastUpdateTime);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReport(LoadRequest payload) {
        addInstallFacts(payload);
    }

    @Override
    public void onPeriodicReport(LoadRequest payload) {
        addInstallFacts(payload);
    }
}
