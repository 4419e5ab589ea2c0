/*
 * Drives the game-facing ad facade through AdManager.sInstance after Robolectric launches
 * UnityHostActivity from the app's launch intent, and checks what an AdEventCallback hears. Each
 * callback is recorded as a short string such as "fail 0" in a shared list, and the main looper is
 * advanced in one-second steps so posted work runs before each assertion. The tests cover showing
 * and loading ads by type, placing open and banner ads in the activity's layout, page extras,
 * key-value getters and setters, tracking, A/B listeners and server-time listeners. launch runs
 * before every test and close tears the activity down after it, so each test gets its own resumed
 * activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.fire.game.R;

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
import java.util.List;
import java.util.Map;

/**
 * The facade through AdManager.sInstance, the way the game calls it, after the launcher started. The bundled ad config
 * holds container 0; with the hidden strings its request stops at the network check, so the game hears a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class FacadeTest {
    /**
     * Created in launch and torn down in close; tests reach the running activity through get().
     */
    private ActivityController<UnityHostActivity> controller;
    /**
     * Events in arrival order as "kind id"; tests clear it between phases so a later contains()
     * only sees events from that phase.
     */
    private final List<String> heard = new ArrayList<>();
    private final AdEventCallback listener = new AdEventCallback() {
        public void OnAdFail(int id) { heard.add("fail " + id); }
        public void OnAdShow(int id) { heard.add("show " + id); }
        public void OnAdClosed(int id) { heard.add("closed " + id); }
        public void OnAdClick(int id) { heard.add("click " + id); }
        public void OnRewarded(int id) { heard.add("reward " + id); }
    };

    @Before
    public void launch() {
        // Uses the package manager's launch intent so the activity starts with the same action and
        // category the launcher would give it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() drives create, start, postCreate, resume and visible, so the host is resumed
        // before any facade call.
        controller = Robolectric.buildActivity(UnityHostActivity.class, intent).setup();
    }

    @After
    public void close() {
        // Walks the activity through pause and stop before destroy, in lifecycle order, so
        // lifecycle callbacks registered by the ad code see a normal teardown.
        controller.pause().stop().destroy();
    }

    /**
     * The paused main looper runs nothing until told to; this moves its clock forward one second
     * per step, running every task due by then, so idle(3) covers three seconds.
     */
    private static void idle(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void showAndLoadReachTheContainerOfTheTypeAndTheGameHearsItsFailure() {
        // ShowAd returns false since nothing is cached; the test idles before checking so a
        // failure posted to the main thread is counted too.
        assertFalse(AdManager.sInstance.ShowAd(0, "", listener));
        idle(1);
        assertTrue(heard.contains("fail 0"));
        // After the failed request nothing is cached for type 0.
        assertFalse(AdManager.sInstance.HadCache(0));

        heard.clear();
        // Load2ShowRewardAd returns nothing, so only the heard failure shows the request reached
        // container 0.
        AdManager.sInstance.Load2ShowRewardAd(0, "", listener);
        idle(1);
        assertTrue(heard.contains("fail 0"));

        // No container for type 9: nothing is shown and nothing more is heard.
        heard.clear();
        assertFalse(AdManager.sInstance.ShowRewardAd(9, "", listener));
        assertFalse(AdManager.sInstance.Load2ShowAd(9, "", listener));
        idle(1);
        // Checking isEmpty rather than the absence of "fail 9" proves that no callback of any kind
        // fired for the missing type.
        assertTrue(heard.isEmpty());
    }

    @Test
    public void openAdAndBannerGoIntoTheAdLayoutAndTheBannerStripShowsAndHides() {
        Activity activity = controller.get();
        com.unity3d.player.UnityPlayer.currentActivity = null; // no activity yet: the ad layout waits for one
        // With no current activity ShowOpenAd returns false without calling the listener, as the
        // empty list confirms.
        assertFalse(AdManager.sInstance.ShowOpenAd(0, "", listener));
        assertTrue(heard.isEmpty());
        com.unity3d.player.UnityPlayer.currentActivity = activity;
        // Once the activity is set, the open-ad container is in its layout and the failure is
        // already recorded, since heard.get(0) is read without idling.
        assertFalse(AdManager.sInstance.ShowOpenAd(0, "", listener));
        ViewGroup open = activity.findViewById(R.id.ad_open_container);
        assertNotNull(open);
        assertEquals("fail 0", heard.get(0));

        AdManager.sInstance.Load2ShowBanner(0, "");
        // The only place the test waits three seconds before looking for the banner strip.
        idle(3);
        View strip = activity.findViewById(R.id.ad_banner_parent);
        assertNotNull(strip.findViewById(R.id.ad_container));
        AdManager.sInstance.SetBannerVisible(false);
        idle(1);
        // Hiding uses GONE, not INVISIBLE, so the strip gives up its layout space.
        assertEquals(View.GONE, strip.getVisibility());
        AdManager.sInstance.SetBannerVisible(true);
        idle(1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // A pause and resume of the host leaves the strip visible.
        controller.pause().resume();
        idle(1);
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void listenersAndPageExtrasReachTheContainer() {
        // LoadAd takes no listener of its own, so the failure reaches the test only through this
        // registration.
        AdManager.sInstance.AddAdListener(0, listener);
        AdManager.sInstance.LoadAd(0);
        idle(1);
        assertTrue(heard.contains("fail 0"));

        // The hidden separators split the parameters into single characters.
        AdManager.sInstance.AdPageShow(0, "ab");
        // Each single character becomes a key with an empty value, so "ab" gives keys a and b in
        // container 0's extras.
        Map<String, Object> extras = AdSdkManager3.getInstance().getAdapter(0).getExtras();
        assertEquals(Map.of("a", "", "b", ""), extras);
        AdManager.sInstance.AdPageClick(0, "c");
        idle(1);
        // AdPageClick adds to the same extras rather than replacing them: after "c" all three keys
        // are present.
        assertEquals(Map.of("a", "", "b", "", "c", ""), AdSdkManager3.getInstance().getAdapter(0).getExtras());
    }

    @Test
    public void gettersAndSettersAnswerForEmptyAndHiddenKeys() {
        // An empty key returns "" even with a default of "x", and a null default also comes back
        // as "" rather than null.
        assertEquals("", AdManager.sInstance.getString("", "x"));
        assertEquals("", AdManager.sInstance.getString("language", null));
        // Unset numeric keys read as zero and an unset flag as false.
        assertEquals(0L, AdManager.sInstance.getLong("time"));
        assertEquals(0, AdManager.sInstance.getInt("notch"));
        assertFalse(AdManager.sInstance.Is("network"));
        // The setters are only checked not to throw; nothing reads the values back.
        AdManager.sInstance.SetKeyVal("language", "de");
        AdManager.sInstance.SetObject("key", new Object());

        AdManager.sInstance.Jump("store", "com.fire.game");
        AdManager.sInstance.Jump("", "ignored");
        AdManager.sInstance.On("ready");
        idle(1);
        // Neither Jump call, with "store" and a package name or with an empty target, starts an
        // activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        // Child 1 of the content frame is VISIBLE after On("ready") and a second of idling.
        assertEquals(View.VISIBLE, content.getChildAt(1).getVisibility());
    }

    @Test
    public void trackHandsTheGamesEventsToTheAnalyticsLayerWithoutBreakingTheGame() {
        // Event 7 and events 512 and 513, one of them with empty parameters, must all pass without
        // throwing; the last line only checks that AdsManager still has an instance.
        AdManager.sInstance.Track(7, "ignored", "ab");
        AdManager.sInstance.Track(512, "order", "ab");
        AdManager.sInstance.Track(513, "order", "");
        assertNotNull(AdsManager.getInstance());
    }

    @Test
    public void abListenersWaitForTheSlotOfTheirKey() {
        List<String> results = new ArrayList<>();
        // Records key and value joined, so any callback would show up in results.
        AbListener ab = (key, value) -> results.add(key + value);
        AdManager.sInstance.AddAbListener("key", ab);
        idle(1);
        // Removed after one second of idling, during which no callback arrived.
        AdManager.sInstance.RemoveAbListener("key", ab);
        // The hidden slot names give every key slot 0, which no config answers.
        assertEquals(0, SdkManager.getInstance().getIntValue("key"));
        assertTrue(results.isEmpty());
    }

    @Test
    public void ntpListenersHearOnceWhenTheServerTimeIsKnown() {
        int[] heardTimes = new int[1];
        // The one-element array lets the lambda count notifications.
        NtpListener ntp = () -> heardTimes[0]++;
        AdManager.sInstance.AddNtpListener(ntp);
        long serverTime = System.currentTimeMillis() + 60_000L;
        TimestampStore.instance.saveTimestamp(serverTime);
        // Saving the same server time a second time does not notify again, so the count stays 1.
        TimestampStore.instance.saveTimestamp(serverTime);
        assertEquals(1, heardTimes[0]);
        // The SDK info takes the saved time as its server time; a gap of under one second is
        // allowed.
        assertTrue(Math.abs(SdkManager.getInstance().getSdkInfo().getServerTime() - serverTime) < 1000L);
        AdManager.sInstance.RemoveNtpListener(ntp);
    }
}
