/*
 * Checks the device-facing helpers on a Robolectric application. It covers the crash handler
 * installed as the default handler and its log, the debug report and SDK versions, and the install
 * referrer with and without the Play Store package. It also covers referrer parsing, attribution
 * ids, the saved language surviving a restart, and small device utilities from notch height to an
 * immersive dialog. Robolectric shadows record started activities, broadcasts and installed
 * packages, and the checks read them back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Crashes and the debug report, attribution and the install referrer, language, and the device helpers. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {

    @Test
    public void crashesGoToTheCrashServiceAndTheDebugReportBuilds() {
        // The application's start has already replaced the default uncaught-exception handler.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        IllegalStateException crash = new IllegalStateException("boom");
        CrashHandler.getInstance().handleException(crash);
        // handleException logs under the Crashlytics tag, and the first entry carries the same
        // throwable.
        assertEquals(crash, ShadowLog.getLogsForTag("Crashlytics").get(0).throwable);

        DebugReporter.collectDebugReport(RuntimeEnvironment.getApplication());
        // The report builds without throwing. The version helpers are checked against each other
        // and against the Unity Ads SDK's own version.
        assertEquals(SdkVersions.getVungleVersion(), SdkVersions.getLiftoffVersion());
        assertEquals(com.unity3d.ads.UnityAds.getVersion(), SdkVersions.getUnityAdsVersion());
    }

    @Test
    public void theInstallReferrerIsReadFromThePlayStoreAndTheInstallKeepsItsIds() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> referrers = new ArrayList<>();
        // The first fetch runs before any Play Store package is installed, and the second after
        // one is installed.
        InstallReferrerFetcher.fetch(app, referrers::add);
        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(playStore);
        InstallReferrerFetcher.fetch(app, referrers::add);
        shadowOf(Looper.getMainLooper()).idle();
        // Both fetches report an empty referrer once the looper has run.
        assertEquals(List.of("", ""), referrers);
        // Two reads give the same id, so it is kept and not made anew on each call.
        assertEquals(InstallReferrerFetcher.getInstallId(app), InstallReferrerFetcher.getInstallId(app));

        // The hidden separators split a referrer into one-letter keys.
        assertEquals(Map.of("a", "", "b", ""), InstallReferrerTracker.parseReferrer("ab"));
        AppsFlyerTracker.getInstance().init(app);
        // After init, the session store's name resolves to the attribution SDK's user id.
        assertEquals(com.appsflyer.AppsFlyerLib.getInstance().getAppsFlyerUID(app),
                SessionStore.getInstance(app).resolveName());
    }

    @Test
    public void theChosenLanguageIsSavedAndAppliedToContexts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the preferences first means only the language set below is saved.
        app.getSharedPreferences("", Context.MODE_PRIVATE).edit().clear().commit();
        LanguageManager.getInstance().setLanguage(app, "de");
        assertEquals("de", LanguageManager.getInstance().getSavedLanguage().getLanguage());
        Context german = LanguageManager.getInstance().wrapContext(app);
        // wrapContext gives a context whose configuration's first locale is German.
        assertEquals("de", german.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // The next start keeps the saved language and applies it.
        Configuration english = new Configuration(app.getResources().getConfiguration());
        english.setLocale(Locale.ENGLISH);
        app.getResources().updateConfiguration(english, app.getResources().getDisplayMetrics());
        // Nulling the private singleton by reflection makes the next getInstance build a new
        // manager. The app's resources were set to English just before, so German afterwards shows
        // that the new manager applied the saved language.
        Field instance = LanguageManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        assertEquals("de", LanguageManager.getInstance().getSavedLanguage().getLanguage());
        assertEquals("de", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void notchStoreLinksCacheAndDeviceFactsWork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        // Under this test environment the notch height is 0 and isConnected is false.
        assertEquals(0, NotchHelper.getNotchHeight(host.get()));
        assertFalse(NetworkUtils.isConnected(app));
        // dpToPx rounds 50 dp times the display density, for example 50 at density 1.0 or 75 at
        // 1.5.
        assertEquals(Math.round(50 * app.getResources().getDisplayMetrics().density), DensityUtils.dpToPx(50));

        DeviceHelper.openStore(app, "com.other.game");
        Intent store = shadowOf(app).getNextStartedActivity();
        // openStore starts an activity with a market details link for the package, read back from
        // the shadow application.
        assertEquals(Uri.parse("market://details?id=com.other.game"), store.getData());
        DeviceHelper.openBrowser(app, "https://example.com/");
        assertEquals("https://example.com/", shadowOf(app).getNextStartedActivity().getDataString());
        DeviceHelper.sendBroadcast(app, "com.fire.game.PING");
        assertEquals("com.fire.game.PING", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // A file one directory down checks that clearCache removes nested content and leaves the
        // cache directory empty.
        File cached = new File(new File(app.getCacheDir(), "dir"), "file");
        assertTrue(cached.getParentFile().mkdirs() && cached.createNewFile());
        DeviceHelper.clearCache(app);
        assertEquals(0, app.getCacheDir().listFiles().length);

        DeviceHelper.setFeature(app, "on");
        // on enables the feature and off disables it again.
        assertTrue(DeviceHelper.isFeatureEnabled(app));
        DeviceHelper.setFeature(app, "off");
        assertFalse(DeviceHelper.isFeatureEnabled(app));
        // getDeviceInfo returns JSON text whose model field is Build.MODEL.
        assertEquals(android.os.Build.MODEL, new JSONObject(DeviceHelper.getDeviceInfo(app)).getString("model"));
        assertEquals(0, MccProvider.readMcc(app));

        SdkAwareView dialog = new SdkAwareView(host.get(), 0);
        ImmersiveDialog.setImmersive(dialog.getWindow());
        // setImmersive on the dialog's window sets the sticky immersive flag on its decor view.
        assertNotEquals(0, dialog.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        host.pause().stop().destroy();
    }
}
