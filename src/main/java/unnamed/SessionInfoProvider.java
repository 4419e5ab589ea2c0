/*
 * Gathers app, device and session attributes into one TypedAttributes object, which getConfig
 * returns and which changes in place. The constructor fills most entries once, each under a key
 * from NaVqFF.Shkqas. It then subscribes to SessionStore, so that onStateChanged can rewrite the
 * four store-derived entries and ask the host's ReportScheduler to refresh. getConfig fills the
 * device id and memory figure lazily and rewrites the device key on every call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Locale;

public class SessionInfoProvider implements AppInfo, SessionStore.Listener {

    TypedAttributes params = new TypedAttributes();

    AppServices host;
    String deviceId;
    SessionStore deviceInfo;

    int memoryMb;
    long firstInstallTime = 0L, lastUpdateTime = 0L;
    String versionName = "";
    int versionCode = 0;

    public SessionInfoProvider(AppServices host) {
        // If getPackageInfo throws, every later step is skipped: params stays empty, version
        // fields keep their defaults, deviceInfo stays null and no listener is added. host is
        // already set, so the methods that use it still work.
        try {
            this.host = host;
            Context context = host.getContext();

            String packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            firstInstallTime = packageInfo.firstInstallTime;
            lastUpdateTime = packageInfo.lastUpdateTime;
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;

            int b = FsIdConfigLoader.readFsId(context);

            params.putNumber(NaVqFF.Shkqas(""), b);

            params.putString(NaVqFF.Shkqas(""), packageName);

            params.putNumber(NaVqFF.Shkqas(""), 1);

            // A null or empty Build value is stored as an empty string, so the entry is always
            // present.
            params.putString(NaVqFF.Shkqas(""), TextUtils.isEmpty(Build.MODEL) ? "" : Build.MODEL);

            params.putString(NaVqFF.Shkqas(""), TextUtils.isEmpty(Build.VERSION.RELEASE) ? "" : Build.VERSION.RELEASE);

            params.putString(NaVqFF.Shkqas(""), getInstallId());

            params.putString(NaVqFF.Shkqas(""), getSessionId());

            deviceId = getUserAgentId();
            params.putString(NaVqFF.Shkqas(""), deviceId);

            Resources resources = context.getResources();
            Locale locale;
            // From API 24 the first locale of the resource configuration is used; older releases
            // use the JVM default locale.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = resources.getConfiguration().getLocales().get(0);
            } else {
                locale = Locale.getDefault();
            }
            params.putString(NaVqFF.Shkqas(""), locale.getLanguage());

            params.putString(NaVqFF.Shkqas(""), locale.getCountry());

            params.putNumber(NaVqFF.Shkqas(""), DeviceMetrics.getIntMetric());

            Point point = DeviceMetrics.getScreenSize(context);
            params.putString(NaVqFF.Shkqas(""), point.x + NaVqFF.Shkqas("") + point.y);

            params.putNumber(NaVqFF.Shkqas(""), DeviceMetrics.getDensity(context));

            // Takes the absolute hash of the current millisecond time as a decimal string, modulo
            // 1000; a hash of 123456 gives 456.
            String bucketId = System.currentTimeMillis() + "";
            int abs = Math.abs(bucketId.hashCode()) % 1000;
            params.putNumber(NaVqFF.Shkqas(""), abs);

            params.putNumber(NaVqFF.Shkqas(""), host.getScheduler().getRandomPercent());

            // The update entries are added only when isUpdated holds; otherwise they are absent,
            // not zero.
            if (isUpdated()) {
                params.putNumber(NaVqFF.Shkqas(""), 1);
                params.putString(NaVqFF.Shkqas(""), versionName);
                params.putNumber(NaVqFF.Shkqas(""), versionCode);
                params.putString(NaVqFF.Shkqas(""), NaVqFF.Shkqas(""));
            }

            deviceInfo = SessionStore.getInstance(context);
            params.putString(NaVqFF.Shkqas(""), deviceInfo.resolveFallbackAlias());
            params.putString(NaVqFF.Shkqas(""), deviceInfo.resolveSecondaryAlias());
            params.putString(NaVqFF.Shkqas(""), deviceInfo.getDisplayName());
            params.putString(NaVqFF.Shkqas(""), deviceInfo.getCombinedId());

            deviceInfo.addListener(this, false);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the id stored in host preferences. Otherwise it asks InstallReferrerFetcher and
     * saves a non-empty answer. When none is found it returns an empty string instead of null, and
     * the fetch is tried again on the next call.
     */
    private String getInstallId() {
        String id = host.getPreferences().getString(NaVqFF.Shkqas(""), null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = InstallReferrerFetcher.getInstallId(host.getContext());
        if (!TextUtils.isEmpty(id)) {
            host.getPreferences().edit().putString(NaVqFF.Shkqas(""), id).apply();
        } else {
            id = "";
        }
        return id;
    }

    /**
     * Same pattern as getInstallId: an empty result is never saved, so it is fetched again next
     * time.
     */
    private String getSessionId() {
        String id = host.getPreferences().getString(NaVqFF.Shkqas(""), null);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        id = InstallReferrerFetcher.getSessionId(host.getContext());

        if (!TextUtils.isEmpty(id)) {
            host.getPreferences().edit().putString(NaVqFF.Shkqas(""), id).apply();
        } else {
            id = "";
        }

        return id;
    }

    @Override
    public String getVersionName() {
        return versionName;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public int getDaysSinceFirstDay() {
        long time = System.currentTimeMillis();
        return ScheduleChecker.getDaysSinceFirstDay(host.getContext(), time);
    }

    @Override
    public void onStateChanged(SessionStore sessionStore) {
        params.putString(NaVqFF.Shkqas(""), sessionStore.resolveFallbackAlias());
        params.putString(NaVqFF.Shkqas(""), sessionStore.resolveSecondaryAlias());
        params.putString(NaVqFF.Shkqas(""), sessionStore.getDisplayName());
        params.putString(NaVqFF.Shkqas(""), sessionStore.getCombinedId());

        // getAnalytics may return null, in which case the refresh is skipped.
        ReportScheduler analytics = host.getAnalytics();
        if (analytics != null) {
            analytics.refresh();
        }
    }

    @Override
    public boolean isUpdated() {
        return lastUpdateTime > firstInstallTime;
    }

    @Override
    public TypedAttributes getConfig() {
        // Retries the user agent lookup only while deviceId is empty, for example when it was
        // empty at construction.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = getUserAgentId();
            params.putString(NaVqFF.Shkqas(""), deviceId);
        }

        // Fetched and overwritten on every call, unlike the other entries.
        params.putString(NaVqFF.Shkqas(""), getDeviceKey());

        // memoryMb doubles as a computed-once flag: a file value of 2097152 gives 2048, and a
        // result of zero is recomputed on the next call.
        if (memoryMb == 0) {
            memoryMb = (int) (FileValueReader.readFileValue() / 1024L);
            params.putNumber(NaVqFF.Shkqas(""), memoryMb);
        }

        return params;
    }

    @Override
    public int getActiveDays() {
        return ScheduleChecker.getActiveDays(host.getContext(), System.currentTimeMillis());
    }

    public String getDeviceKey() {
        return InstallReferrerFetcher.getDeviceKey(host.getContext());
    }

    public String getUserAgentId() {
        return InstallReferrerFetcher.getUserAgentId(host.getContext());
    }
}
