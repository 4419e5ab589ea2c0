/*
 * Runs the bidding adapter and the adfly rewarded video against the stub SDKs on a real
 * Robolectric activity. Every listener writes into heard or errors, and the assertions compare
 * those lists in order, so callback order is part of what is checked. Work is posted to the main
 * looper, which Robolectric holds until idle() drains it. The timeout test instead swaps RxJava's
 * computation scheduler for a TestScheduler so that two minutes pass in virtual time. Each test
 * gets a fresh host activity, and RxJava's hooks are reset after it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.adfly.sdk.rewardedvideo.RewardedVideoCacheActivity;
import com.adfly.sdk.rewardedvideo.uqgH6e;
import com.unity3d.scar.adapter.common.GMAAdsError;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The bidding adapter (signals, load, show or error) and adfly's rewarded video. */
@RunWith(RobolectricTestRunner.class)
public class ScarAndAdflyTest {
    private ActivityController<Activity> host;
    /**
     * Strings from the signal and rewarded-video callbacks, in the order they arrive.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * Error codes reported through errorHandler, in the order they arrive.
     */
    private final List<Integer> errors = new ArrayList<>();
    private final com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler = error -> errors.add(error.getCode());

    @Before
    public void openHost() {
        host = Robolectric.buildActivity(Activity.class).setup();
    }

    @After
    public void closeHost() {
        // Runs the activity down to destroyed so none is left over for the next test.
        host.pause().stop().destroy();
        // Undoes the computation scheduler handler the timeout test installs, which would
        // otherwise carry over into later tests in this JVM.
        RxJavaPlugins.reset();
    }

    private static void idle() {
        // Runs everything posted to the main looper, where collection, loading and the stub
        // callbacks deliver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SignalsCollectionListener signals() {
        return new SignalsCollectionListener() {
            public void onSignalsCollected(String json) { heard.add(json); }
            public void onSignalsCollectionFailed(String error) { heard.add("failed " + error); }
        };
    }

    @Test
    public void signalsAreCollectedPerUnitAndTheLoadersLoadWithThemAndShowThroughTheBridge() throws Exception {
        AdRegistry registry = new AdRegistry();
        // SignalCollector fills AdRegistry for one interstitial and one rewarded unit;
        // AdSignalCollector fills EntryRegistry for the interstitial only. Both report through the
        // same listener, so heard gets their results in this order.
        new SignalCollector(registry).requestPermissions(host.get(), new String[]{"inter"}, new String[]{"reward"}, signals());
        EntryRegistry entries = new EntryRegistry();
        new AdSignalCollector(entries).requestPermissions(host.get(), new String[]{"inter"}, new String[0], signals());
        // Collection is posted, so nothing is heard until the looper runs.
        assertTrue(heard.isEmpty());
        idle();
        JSONObject collected = new JSONObject(heard.get(0));
        // Each unit's signal starts with its format, which tells the two units apart in one JSON
        // object.
        assertTrue(collected.getString("inter").startsWith("interstitial:"));
        assertTrue(collected.getString("reward").startsWith("rewarded:"));
        // The signal reported for a unit is the same query the registry keeps for it, which the
        // loaders use later.
        assertEquals(entries.lookup("inter").getQuery(), new JSONObject(heard.get(1)).getString("inter"));

        ScarRewardedAdapter rewarded = new ScarRewardedAdapter(host.get(), registry.get("reward"), new AdSpec("reward", "unit"),
                errorHandler, new com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper() { });
        rewarded.loadAd(new AdCallback() { });
        idle();
        // Loading uses the query stored under "reward"; showing consumes the ad, so it is no
        // longer loaded.
        assertTrue(rewarded.adObject.isLoaded());
        rewarded.show(host.get());
        assertFalse(rewarded.adObject.isLoaded());

        InterstitialAdWrapper interstitial = new InterstitialAdWrapper(host.get(), entries.lookup("inter"), new AdSpec("inter", "unit"),
                errorHandler, new com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper() { });
        interstitial.loadAd(new AdCallback() { });
        idle();
        interstitial.show(host.get());
        // No step of either flow reported an error.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void loadersWithoutAQueryOrALoadedAdReportTheError() {
        new ScarRewardedAdapter(host.get(), null, new AdSpec("reward", "unit"), errorHandler,
                new com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper() { }).loadAd(new AdCallback() { });
        // A missing query fails at once, before any looper work.
        assertEquals(List.of(GMAAdsError.NO_QUERY), errors);

        // A query token that no signal filled: the network has no bid to load, so the ad cannot show.
        RewardedAdAdapter rewarded = new RewardedAdAdapter(host.get(), new QueryToken("unit"), new AdSpec("reward", "unit"),
                errorHandler, new com.unity3d.scar.adapter.common.IScarRewardedAdListenerWrapper() { });
        rewarded.loadAd(new AdCallback() { });
        idle();
        rewarded.show(host.get());
        AdMobInterstitialAdapter interstitial = new AdMobInterstitialAdapter(host.get(), new QueryToken("unit"),
                new AdSpec("inter", "unit"), errorHandler, new com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper() { });
        interstitial.loadAd(new AdCallback() { });
        idle();
        interstitial.show(host.get());
        // Loading with an unfilled token reports nothing by itself; each show then reports
        // AD_NOT_LOADED, which gives this order.
        assertEquals(List.of(GMAAdsError.NO_QUERY, GMAAdsError.AD_NOT_LOADED, GMAAdsError.AD_NOT_LOADED), errors);

        heard.clear();
        new SignalCollector(new AdRegistry()).requestPermissions(host.get(), new String[0], new String[0], signals());
        idle();
        // With no units at all, the success callback still fires once, with an empty string.
        assertEquals(List.of(""), heard);
    }

    /**
     * Records every rewarded-video callback; errors add their HDw() text so the kind of error can
     * be compared.
     */
    private RewardedVideoListener recorder() {
        return new RewardedVideoListener() {
            public void onAdLoaded(RewardedVideoLoader ad) { heard.add("loaded"); }
            public void onAdLoadError(RewardedVideoLoader ad, uqgH6e error) { heard.add("load error " + error.HDw()); }
            public void onAdShown(RewardedVideoLoader ad) { heard.add("shown"); }
            public void onAdShowError(RewardedVideoLoader ad, uqgH6e error) { heard.add("show error " + error.HDw()); }
            public void onAdClosed(RewardedVideoLoader ad) { heard.add("closed"); }
            public void onAdClicked(RewardedVideoLoader ad) { heard.add("clicked"); }
        };
    }

    @Test
    public void adflyRewardedVideoLoadsAndShowsThroughItsActivity() {
        RewardedVideoLoader video = new RewardedVideoLoader("place");
        video.setListener(recorder());
        // Set before the ad has loaded, this placement yields a show error, which is why heard
        // starts with one.
        video.setPlacement("early");
        video.loadAd();
        idle();
        // After the looper runs, the load has finished and the ad is ready.
        assertTrue(video.isReady());

        // On a loaded ad, setting the placement shows it: the cache activity starts with a local
        // file url for the video.
        video.setPlacement("entry-7");
        idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RewardedVideoCacheActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra(RewardedVideoCacheActivity.EXTRA_FILE_URL).startsWith("file:"));
        assertTrue(heard.get(0).startsWith("show error "));
        // After the show error come one load, one show and one close, and the ad is then spent.
        assertEquals(List.of("loaded", "shown", "closed"), heard.subList(1, heard.size()));
        assertFalse(video.isReady());
        video.destroy();
    }

    @Test
    public void adflyLoadTimesOutAfterTwoMinutesWithoutAnAnswer() {
        TestScheduler clock = new TestScheduler();
        // The loader's timeout runs on the computation scheduler, so this puts it on virtual time;
        // closeHost resets it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        RewardedVideoLoader video = new RewardedVideoLoader("slow");
        video.setListener(recorder());
        video.loadAd();
        // A second load while one is pending must not add a second timeout: only one error is
        // heard below.
        video.loadAd();
        clock.advanceTimeBy(119, TimeUnit.SECONDS);
        // At 119 s the load has not yet timed out.
        assertTrue(heard.isEmpty());
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // At exactly 120 s it fails with the T8Iy480 error.
        assertEquals(List.of("load error " + uqgH6e.T8Iy480.HDw()), heard);
        idle();
        assertEquals(1, heard.size());
        // Draining the looper afterwards brings no late load callback and starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
