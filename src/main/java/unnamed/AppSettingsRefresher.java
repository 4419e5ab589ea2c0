/*
 * Fetches app settings on a background executor, hands the suggested-events settings text to
 * FeatureRegistry, and lets showIfReady run an activity resume hook only after that has happened.
 * scheduleRefresh posts a task that calls refresh, which calls fetchSettings, and then sets the
 * shared enabled flag; showIfReady reads that flag together with a copy of the registry. Each
 * method first asks CrashGuard whether this class is marked as crashing, and routes any Throwable
 * to CrashGuard.handleCrash instead of letting it escape.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.RestrictTo;
import androidx.annotation.UiThread;

import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Utility;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public final class AppSettingsRefresher {
    private static final String TAG = "";
    // Becomes true only inside the executor task, after refresh returns; it stays false while the
    // context check in that task returns true.
    private static Boolean enabled = false;

    public static void scheduleRefresh() {
        if (CrashGuard.isCrashing(AppSettingsRefresher.class)) {
            return;
        }
        try {
            try {
                com.facebook.FacebookSdk.getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!CrashGuard.isCrashing(this)) {
                            try {
                                // The refresh and the flag update run only when this check on the
                                // application context returns false.
                                if (!com.facebook.internal.HDw.uqgH6e(com.facebook.FacebookSdk.getApplicationContext())) {
                                    AppSettingsRefresher.refresh();
                                    // Set even when nothing was fetched, because refresh and
                                    // fetchSettings catch their own errors and return normally.
                                    AppSettingsRefresher.enabled = true;
                                }
                            } catch (Throwable th) {
                                CrashGuard.handleCrash(th, this);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // A failure to submit the task is only logged, and no retry is scheduled.
                Utility.logd(TAG, e);
            }
        } catch (Throwable th) {
            CrashGuard.handleCrash(th, AppSettingsRefresher.class);
        }
    }

    static void refresh() {
        if (!CrashGuard.isCrashing(AppSettingsRefresher.class)) {
            try {
                fetchSettings();
            } catch (Throwable th) {
                CrashGuard.handleCrash(th, AppSettingsRefresher.class);
            }
        }
    }

    private static void fetchSettings() {
        if (!CrashGuard.isCrashing(AppSettingsRefresher.class)) {
            try {
                com.facebook.internal.FetchedAppSettings fetchedAppSettings = FetchedAppSettingsManager.queryAppSettings(com.facebook.FacebookSdk.getApplicationId(), false);
                // A null settings object or a null suggested-events value leaves FeatureRegistry
                // unchanged.
                if (fetchedAppSettings != null) {
                    String rawSettings = fetchedAppSettings.getSuggestedEventsSetting();
                    if (rawSettings != null) {
                        FeatureRegistry.load(rawSettings);
                    }
                }
            } catch (Throwable th) {
                CrashGuard.handleCrash(th, AppSettingsRefresher.class);
            }
        }
    }

    @UiThread
    public static void showIfReady(Activity activity) {
        if (!CrashGuard.isCrashing(AppSettingsRefresher.class)) {
            try {
                // Both conditions must hold: a refresh has run and the registry copy has at least
                // one entry. Ordinary Exceptions are dropped silently here, while other Throwables
                // such as Errors go to CrashGuard.
                if (enabled.booleanValue() && !FeatureRegistry.copyRegistry().isEmpty()) {
                    ActivityLayoutListener.onActivityResumed(activity);
                }
            } catch (Exception e) {
            } catch (Throwable th) {
                CrashGuard.handleCrash(th, AppSettingsRefresher.class);
            }
        }
    }
}
