/*
 * Drives each network's ad from a waterfall answer to its close on a Robolectric activity. Every
 * listener callback is recorded as a word in events, so a test can compare the whole order at
 * once. Each load starts from a fresh request built on the host activity. The helpers clear events
 * before the step they check, so a list holds only one ad's callbacks. The looper is idled by hand
 * because the callbacks reach the listener through the main looper and background steps.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The network adapters: a waterfall answer with one network's creative, handed to a request's controller as AdLoader hands it
 * on, makes that network's loader and calls its load(); its background step loads through the network's stand-in and
 * the holder shows the ad; the loader's events reach the request's listener through the controller. Unity Ads,
 * Vungle, Chartboost and Mintegral stop at their dependency check (the hidden class name), so the controller answers
 * no fill; for them the test runs the background step that load() takes after that check.
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * Rebuilt for every test; request() uses its activity as the ad context.
     */
    private ActivityController<Activity> host;
    /**
     * Holds callback names in arrival order. load() and loadPastTheCheckAndShow clear it between
     * phases.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Holds the last session passed to onLoadResult, or null after a failed load. show() and the
     * validity test act on it.
     */
    private AdSessionTracker loaded;

    private final AdLoadCallback listener = new AdLoadCallback() {
        public void onLoadResult(AdSessionTracker session) {
            loaded = session;
            events.add(session == null ? "failed" : "loaded");
        }
        public void onAdShown(AdSessionTracker session) { events.add("shown"); }
        public void onAdClicked(AdSessionTracker session) { events.add("clicked"); }
        public void onAdRewarded(AdSessionTracker session, Box reward) { events.add("rewarded"); }
        public void onAdClosed(AdSessionTracker session) { events.add("closed"); }
        public void onError(AdSessionTracker session, AdError error) { events.add("show failed"); }
        // NO_FILL is told apart from other errors, so the networks that stop at their check can be
        // asserted as no fill.
        public void onAdFailed(AdError error) { events.add(error == AdError.NO_FILL ? "no fill" : "failed"); }
    };

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void closeHost() {
        host.pause().stop().destroy();
    }

    private static void idle() {
        // One second of looper time lets the callbacks the adapter posts run before the events are
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // Lets the background steps and the main looper run until the listener hears.
    private void awaitEvent() throws InterruptedException {
        // Polls up to 100 rounds of a 10 ms sleep plus 10 ms of looper time, about one second, and
        // stops at the first recorded event. If nothing arrives it returns quietly and leaves the
        // failure to the assertion.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private AdRequestConfig request() {
        return AdSdkManager2.getInstance(host.get()).createSession().setContext(host.get()).setAdFormat(listener);
    }

    // An answer with the style's creative; with the hidden keys, its placement is the style's name.
    private static AdData answer(Style style) throws Exception {
        return AdData.parse(new JSONObject().put("", new JSONArray().put(new JSONObject().put("", style.name()))));
    }

    // Hands the answer to a new request's controller, whose own start makes its pool and stops at the network check
    // (the hidden permission name).
    private void load(Style style) throws Exception {
        AdRequestController waterfall = request().buildRequest();
        waterfall.start();
        // Clearing after start() leaves in events only what the answer causes.
        events.clear();
        waterfall.onAnswer(answer(style));
        awaitEvent();
    }

    // A network behind the hidden class name: no fill through load(), then the loader's background step past the check
    // loads it, and it shows.
    private void loadPastTheCheckAndShow(Style style) throws Exception {
        load(style);
        // Exactly one callback, no fill, shows that load() stopped at the check and did not load.
        assertEquals(List.of("no fill"), events);
        events.clear();
        AdRequestConfig request = request();
        // A separate pool, built from a new request, takes the same answer and hands out the
        // loader for it.
        AdPool pool = new AdPool(request);
        pool.add(answer(style));
        AdLoaderBase loader = pool.take();
        loader.setAdContext(request).setLoadListener(listener);
        // Because load() is skipped, placementId is filled here from the loader's own getter
        // before the background step runs.
        loader.placementId = loader.getPlacementId();
        // initLoader runs through the loader's runOnThread, and awaitEvent below waits for it to
        // report.
        loader.runOnThread(loader::initLoader);
        awaitEvent();
        show();
    }

    private void loadAndShow(Style style) throws Exception {
        load(style);
        show();
    }

    private void show() {
        // The load must be reported first. The shown, rewarded and closed events come from close()
        // and the idle that follows it.
        assertEquals("loaded", events.get(0));
        loaded.getAdapter().close();
        idle();
    }

    @Test
    public void appLovinIncentivizedLoadsShowsAndRewards() throws Exception {
        loadAndShow(Style.applovin_incentivized);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void maxInterstitialRewardedAndBannerLoadAndShow() throws Exception {
        loadAndShow(Style.applovin_interstitial);
        assertEquals(List.of("loaded", "shown", "closed"), events);

        loadAndShow(Style.applovin_rewards_vedio);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        load(Style.max_banner);
        assertEquals(List.of("loaded"), events);
        FrameLayout container = new FrameLayout(host.get());
        // The banner is shown in a bare container with the app's banner layout. The check below
        // expects a FrameLayout as the container's first child, holding the ad view.
        loaded.getAdapter().showInContainer(container, com.fire.game.R.layout.ads_business_banner_layout);
        idle();
        assertTrue(((FrameLayout) container.getChildAt(0)).getChildAt(0) instanceof com.applovin.mediation.ads.MaxAdView);
    }

    @Test
    public void ironSourceInterstitialAndRewardedLoadAndShow() throws Exception {
        loadAndShow(Style.ironsource_full);
        assertEquals(List.of("loaded", "shown", "closed"), events);

        loadAndShow(Style.ironsource_rewards_video);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void unityAdsLoadAndShowOnceInitialized() throws Exception {
        loadPastTheCheckAndShow(Style.unity_full);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        loadPastTheCheckAndShow(Style.unity_interstitial);
        assertEquals(List.of("loaded", "shown", "closed"), events);
    }

    @Test
    public void vungleChartboostAdColonyMintegralAndPangleLoadAndShow() throws Exception {
        loadPastTheCheckAndShow(Style.vungle_full);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        loadPastTheCheckAndShow(Style.chartboost_full);
        assertEquals(List.of("loaded", "shown", "closed"), events);

        loadPastTheCheckAndShow(Style.chartboost_rewards_video);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        loadAndShow(Style.adcolony_full);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        loadPastTheCheckAndShow(Style.mintegral_rewards_video); // after its own init
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        loadAndShow(Style.pangle_full_video);
        assertEquals(List.of("loaded", "shown", "closed"), events);

        loadAndShow(Style.pangle_rewards_video);
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void aLoadedAdCanShowForItsValidityAndNotOnceItHasShown() throws Exception {
        load(Style.applovin_interstitial);
        assertTrue(loaded.canShow());
        // Right after loading, the elapsed time is well under a minute.
        assertTrue(loaded.getElapsedSinceLoad() < 60_000L);
        // 61 minutes of looper time takes the load past its validity, so canShow turns false even
        // though the ad never showed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertFalse(loaded.canShow());

        load(Style.applovin_rewards_vedio);
        assertTrue(loaded.canShow());
        // A fresh load can show until markShown, and after that it cannot, even though it is still
        // within its time.
        loaded.markShown();
        assertFalse(loaded.canShow());
    }
}
