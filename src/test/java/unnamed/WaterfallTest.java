/*
 * Drives a real UnityHostActivity under Robolectric, builds ad answers by hand and hands them to
 * the request machinery directly. The first test follows an answer from the controller through the
 * pool and its loader into container 0's cache, then through AdManager's show path. The other
 * tests check when AdData counts as stale, how AdPool filters and orders loaders, and which
 * loaders AdTypeConflictChecker lets start beside an active one. AdManager.sInstance and the
 * containers live beyond a single test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * The load waterfall: an answer becomes loaders in order, the first loaded ad goes to its container's cache, and the game
 * shows it. The answer reaches the request's controller after its network check, which the hidden permission name fails.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {
    private ActivityController<UnityHostActivity> controller;

    @Before
    public void launch() {
        // Starts the package's launch activity as a normal app start would, so the host sees the
        // same intent.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        controller = Robolectric.buildActivity(UnityHostActivity.class, intent).setup();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /**
     * Builds an answer whose creatives list these styles in order; that order is the waterfall
     * order the pool keeps, and no styles gives an empty answer.
     */
    private static AdData answer(String... styles) throws Exception {
        JSONArray creatives = new JSONArray();
        for (String style : styles) {
            creatives.put(new JSONObject().put("", style));
        }
        return AdData.parse(new JSONObject().put("", creatives));
    }

    /**
     * A session on the host activity whose slot receives the loaded ad; null is enough where only
     * the pool is used.
     */
    private AdRequestConfig request(AdLoadCallback slot) {
        return AdSdkManager2.getInstance(controller.get()).createSession().setContext(controller.get()).setAdFormat(slot);
    }

    @Test
    public void theFirstLoadedAdGoesToItsContainerAndTheGameShowsIt() throws Exception {
        AdContainer container = AdSdkManager3.getInstance().getAdapter(0);
        container.adBehavior.setLoading(false); // no show waits from an earlier test: the ad is cached
        // Slot 0 has to start empty, or the check below would pass without this load.
        assertFalse(AdManager.sInstance.HadCache(0));
        AdRequestController waterfall = request(new AdLoadController(container)).buildRequest();
        waterfall.start(); // makes its pool; the request itself stops at the network check
        waterfall.onAnswer(answer("nobody_has_it", "applovin_interstitial")); // as AdLoader hands the answer on
        // Polls for up to 100 rounds of a 10 ms sleep plus 10 ms of looper time, about a second,
        // and stops as soon as slot 0 is cached.
        for (int i = 0; i < 100 && !AdManager.sInstance.HadCache(0); i++) {
            Thread.sleep(10); // the loader's background step
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // The style no network knows does not stop the waterfall: the applovin_interstitial ad is
        // the one cached.
        assertTrue(AdManager.sInstance.HadCache(0));

        List<String> heard = new ArrayList<>();
        // ShowAd returns true for a slot that holds an ad and reports the show's events through
        // this callback.
        assertTrue(AdManager.sInstance.ShowAd(0, "", new AdEventCallback() {
            public void OnAdFail(int id) { heard.add("fail"); }
            public void OnAdShow(int id) { heard.add("show " + id); }
            public void OnAdClosed(int id) { heard.add("closed " + id); }
            public void OnAdClick(int id) { heard.add("click"); }
            public void OnRewarded(int id) { heard.add("reward"); }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Shown, then the next ad's load fails at the network check; the interstitial's close rewards, as the
        // bundled config turns showOnClose on (every flag of it is on with the hidden keys).
        assertEquals(List.of("show 0", "fail", "reward", "closed 0"), heard);
        // Showing spent the cached ad and the next load failed, so slot 0 is empty again.
        assertFalse(AdManager.sInstance.HadCache(0));
    }

    @Test
    public void aStoredAnswerIsStaleWhenEmptyOrOld() throws Exception {
        AdData stored = answer("vungle_full");
        stored.setTimestamp(System.currentTimeMillis());
        assertFalse(stored.isStale());
        // An answer 900,000 ms (fifteen minutes) old is already stale, while one stamped now is
        // not.
        stored.setTimestamp(System.currentTimeMillis() - 900_000L);
        assertTrue(stored.isStale());
        AdData empty = answer();
        empty.setTimestamp(System.currentTimeMillis());
        // An answer with no creatives is stale even when fresh, so it is never reused.
        assertTrue(empty.isStale());
    }

    @Test
    public void thePoolKeepsTheWaterfallsOrderAndTheRequestsStyles() throws Exception {
        AdRequestConfig request = request(null);
        request.addBlockedStyles(EnumSet.of(Style.unity_full));
        AdPool pool = new AdPool(request);
        pool.add(answer("vungle_full", "unity_full", "pangle_full_video"));
        // unity_full is blocked, so take skips it; the other loaders come out in answer order, and
        // null marks the end.
        assertEquals(Style.vungle_full, pool.take().getAdFormat());
        assertEquals(Style.pangle_full_video, pool.take().getAdFormat());
        assertNull(pool.take());

        AdRequestConfig onlyMax = request(null).addAdStyles(EnumSet.of(Style.max_banner));
        AdPool maxPool = new AdPool(onlyMax);
        maxPool.add(answer("vungle_full", "max_banner"));
        // With an allow list, only max_banner passes; vungle_full is dropped even though it comes
        // first.
        assertEquals(Style.max_banner, maxPool.take().getAdFormat());
        assertNull(maxPool.take());
    }

    @Test
    public void networksThatCannotLoadBesideEachOtherWait() throws Exception {
        AdPool pool = new AdPool(request(null));
        pool.add(answer("applovin_interstitial", "unity_full", "ironsource_full", "chartboost_full", "adcolony_full", "vungle_full"));
        // The first loader, for applovin_interstitial, is treated as the one already loading.
        AdLoaderBase max = pool.take();
        List<AdLoaderBase> active = List.of(max);
        // unity_full, ironsource_full, chartboost_full and adcolony_full cannot load beside it;
        // vungle_full can.
        assertFalse(AdTypeConflictChecker.checkCompatible(pool.take(), active));
        assertFalse(AdTypeConflictChecker.checkCompatible(pool.take(), active));
        assertFalse(AdTypeConflictChecker.checkCompatible(pool.take(), active));
        assertFalse(AdTypeConflictChecker.checkCompatible(pool.take(), active));
        assertTrue(AdTypeConflictChecker.checkCompatible(pool.take(), active));
        // With nothing active, any loader may start.
        assertTrue(AdTypeConflictChecker.checkCompatible(max, new ArrayList<>()));
    }
}
