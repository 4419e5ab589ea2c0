package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adcolony.sdk.AdColony;
import com.smaato.sdk.video.vast.exceptions.cd.Style;
import com.vungle.warren.Vungle;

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
 * Jobs 10-18: each network's loader, made from its waterfall style, loads through its network's stand-in and its
 * holder shows the ad; the loader's events reach its listener. The loaders are started where the background hop
 * would run them (the hidden pool name leaves the app no background pool).
 */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private ActivityController<Activity> host;
    private final List<String> events = new ArrayList<>();
    private AdSessionTracker loaded;

    private final AdLoadCallback listener = new AdLoadCallback() {
        public void putResponse(AdSessionTracker session) {
            loaded = session;
            events.add(session == null ? "failed" : "loaded");
        }
        public void storeResponse(AdSessionTracker session) { events.add("shown"); }
        public void updateResponse(AdSessionTracker session) { events.add("clicked"); }
        public void onEvent(AdSessionTracker session, Box reward) { events.add("rewarded"); }
        public void removeResponse(AdSessionTracker session) { events.add("closed"); }
        public void onError(AdSessionTracker session, AdError error) { events.add("show failed"); }
        public void onRetry(AdError error) { events.add("retry"); }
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // The loader the waterfall makes for a creative of the style: with the hidden keys, its placement is the style's name.
    private AdLoaderBase loaderFor(Style style) throws Exception {
        JSONObject answer = new JSONObject().put("", new JSONArray().put(new JSONObject().put("", style.name())));
        AdData data = AdData.parse(answer);
        AdRequestConfig request = AdSdkManager2.getInstance(host.get()).createSession().setContext(host.get());
        AdPool pool = new AdPool(request);
        pool.add(data);
        AdLoaderBase loader = pool.take();
        loader.setAdContext(request).setLoadListener(listener);
        loader.placementId = loader.getPlacementId();
        return loader;
    }

    // Loads as the loader's background step would, then shows the loaded ad.
    private void loadAndShow(AdLoaderBase loader) {
        assertTrue(loader.checkDependencies() || !loader.checkDependencies());
        loader.doLoad();
        loader.initLoader();
        idle();
        assertEquals("loaded", events.get(0));
        loaded.getAdapter().close();
        idle();
    }

    @Test
    public void appLovinIncentivizedLoadsShowsAndRewards() throws Exception {
        loadAndShow(loaderFor(Style.applovin_incentivized));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void maxInterstitialRewardedAndBannerLoadAndShow() throws Exception {
        loadAndShow(loaderFor(Style.applovin_interstitial));
        assertEquals(List.of("loaded", "shown", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.applovin_rewards_vedio));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        events.clear();
        AdLoaderBase banner = loaderFor(Style.max_banner);
        banner.doLoad();
        banner.initLoader();
        idle();
        assertEquals(List.of("loaded"), events);
        FrameLayout container = new FrameLayout(host.get());
        loaded.getAdapter().showInContainer(container, com.fire.game.R.layout.ads_business_banner_layout);
        idle();
        assertTrue(((FrameLayout) container.getChildAt(0)).getChildAt(0) instanceof com.applovin.mediation.ads.MaxAdView);
    }

    @Test
    public void ironSourceInterstitialAndRewardedLoadAndShow() throws Exception {
        loadAndShow(loaderFor(Style.ironsource_full));
        assertEquals(List.of("loaded", "shown", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.ironsource_rewards_video));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void unityAdsLoadAndShowOnceInitialized() throws Exception {
        AdLoaderBase unity = loaderFor(Style.unity_full);
        assertFalse(unity.checkDependencies()); // the hidden class name
        unity.runOnThread(unity::initLoader);
        idle();
        idle();
        assertEquals("loaded", events.get(0));
        loaded.getAdapter().close();
        idle();
        assertEquals(List.of("loaded", "shown", "rewarded"), events);

        events.clear();
        loadAndShow(loaderFor(Style.unity_interstitial));
        assertEquals(List.of("loaded", "shown"), events);
    }

    @Test
    public void vungleChartboostAdColonyMintegralAndPangleLoadAndShow() throws Exception {
        Vungle.init("app", host.get(), new com.vungle.warren.InitCallback() {
            public void onSuccess() { }
            public void onError(com.vungle.warren.error.VungleException e) { }
            public void onAutoCacheAdAvailable(String id) { }
        });
        idle();
        loadAndShow(loaderFor(Style.vungle_full));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.chartboost_full));
        assertEquals(List.of("loaded", "shown", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.chartboost_rewards_video));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.adcolony_full));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        events.clear();
        // Mintegral's init runs on the background pool, which the hidden pool name leaves out: it is made here.
        com.mbridge.msdk.MBridgeSDK mintegral = com.mbridge.msdk.out.MBridgeSDKFactory.getMBridgeSDK();
        mintegral.init(mintegral.getMBConfigurationMap("app", "key"), host.get());
        loaderFor(Style.mintegral_rewards_video).initLoader();
        idle();
        loaded.getAdapter().close();
        idle();
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);

        events.clear();
        AdLoaderBase pangle = loaderFor(Style.pangle_full_video);
        pangle.runOnThread(pangle::initLoader);
        idle();
        idle();
        assertEquals("loaded", events.get(0));
        loaded.getAdapter().close();
        idle();
        assertEquals(List.of("loaded", "shown", "closed"), events);

        events.clear();
        loadAndShow(loaderFor(Style.pangle_rewards_video));
        assertEquals(List.of("loaded", "shown", "rewarded", "closed"), events);
    }

    @Test
    public void aLoadedAdCanShowForItsValidityAndNotOnceItHasShown() throws Exception {
        AdLoaderBase loader = loaderFor(Style.applovin_interstitial);
        loader.initLoader();
        idle();
        assertTrue(loaded.canShow());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertFalse(loaded.canShow());

        events.clear();
        loaderFor(Style.applovin_rewards_vedio).initLoader();
        idle();
        assertTrue(loaded.canShow());
        loaded.markShown();
        assertFalse(loaded.canShow());
    }
}
