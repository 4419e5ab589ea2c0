/*
 * Exercises viewability support built on the OMID library: a session manager that publishes device
 * volume and foreground state to started sessions, a scheduler that applies JSON state tasks in
 * order, and a walker over view hierarchies. Each session made by startedSession is finished after
 * the test so it does not leak into later tests. await is a shared polling helper, also used by
 * FacebookHelpersTest, for work done on background threads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OmidViewabilityTest {
    /**
     * Finished by finishSessions after each test.
     */
    private final List<a_2> sessions = new ArrayList<>();

    @After
    public void finishSessions() {
        for (a_2 session : sessions) {
            session.finish();
        }
    }

    /**
     * Builds a session on a fresh view, starts it and records it for cleanup.
     */
    private a_2 startedSession(String id) {
        a_2 session = new a_2(id, new View(RuntimeEnvironment.getApplication()));
        session.start();
        sessions.add(session);
        return session;
    }

    /**
     * Idles the main looper and sleeps 10 ms up to 500 times, about five seconds, until the
     * condition holds; the final assert fails the test if it never does.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void startTracksForegroundAndPublishesVolumeChangesUntilStopped() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Integer division: with a maximum of 15 the volume is set to 7, so the expected share is
        // 7/15 rather than 0.5, which is why the division is repeated below.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2, 0);
        a_2 session = startedSession("s1");
        ForegroundTracker.getInstance().register(app);

        OmidAdSessionManager manager = OmidAdSessionManager.getInstance();
        manager.stop(); // the app started it with its own timer
        // init and start run again after stop so the volume observer is tied to this test's app.
        manager.init(app);
        manager.start();
        float half = (float) (audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 2) / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        assertEquals(half, session.getAdSessionStatePublisher().getDeviceVolume(), 0.001f);
        assertTrue(session.getAdSessionStatePublisher().isForeground());

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Notifying the settings URI makes the observer read the volume again, so the session sees
        // the new full volume.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, session.getAdSessionStatePublisher().getDeviceVolume(), 0.001f);
        assertEquals(1f, manager.getVolume(), 0.001f);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo();
        cached.pid = android.os.Process.myPid();
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        // Reports this process as cached, so when its only activity stops the tracker judges the
        // app to be in the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(cached));
        activity.stop();
        assertFalse(session.getAdSessionStatePublisher().isForeground());

        manager.stop();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
        // After stop, a volume change no longer reaches the session, which keeps 1.
        assertEquals(1f, session.getAdSessionStatePublisher().getDeviceVolume(), 0.001f);
    }

    @Test
    public void jsonTasksRunInOrderAndPublishOnlyChangedState() throws Exception {
        a_2 keyed = startedSession("keyed");
        a_2 other = startedSession("other");
        JsonTaskScheduler scheduler = new JsonTaskScheduler(new TaskRunner());
        Set<String> keys = new HashSet<>(Set.of("keyed"));
        JSONObject state = new JSONObject().put("viewable", true);

        // Only sessions whose ids are in the key set receive the state, so "other" never gets one.
        scheduler.postMerge(state, new HashSet<>(keys), 10L);
        await(() -> "{\"viewable\":true}".equals(keyed.getAdSessionStatePublisher().getLastState()));
        assertNull(other.getAdSessionStatePublisher().getLastState());

        scheduler.postMerge(new JSONObject(state.toString()), new HashSet<>(keys), 20L);
        scheduler.postAppend(new JSONObject().put("event", 1), new HashSet<>(keys), 30L);
        // The append posted at 30 is the last task; waiting for its timestamp shows the tasks ran
        // in order.
        await(() -> keyed.getAdSessionStatePublisher().getLastStateTimestamp() == 30L);

        scheduler.postReset();
        // Reset clears the scheduler's JSON.
        await(() -> scheduler.getJson() == null);
    }

    @Test
    public void treeWalkerVisitsChildrenByZAndScreenRootsOfStartedSessions() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout group = new FrameLayout(context);
        View back = new View(context);
        View front = new View(context);
        // front has the higher Z but is added first, so child order and Z order differ.
        front.setZ(5f);
        group.addView(front);
        group.addView(back);
        List<View> visited = new ArrayList<>();
        ViewTracker.ViewTrackerListener listener = (view, tracker, params, hitTest) -> visited.add(view);

        ConfigHolder holder = new ConfigHolder();
        holder.getFirstConfig().trackView(group, new JSONObject(), listener, true, false);
        // With the true flag children are visited by ascending Z; with false, in the order they
        // were added.
        assertEquals(List.of(back, front), visited);
        visited.clear();
        holder.getFirstConfig().trackView(group, new JSONObject(), listener, false, false);
        assertEquals(List.of(front, back), visited);
        // A null view gives JSON whose width is 0 rather than missing.
        assertEquals(0, holder.getFirstConfig().getViewData(null).optInt("width", -1));

        visited.clear();
        sessions.add(new a_2("not started", back));
        a_2 started = new a_2("started", front);
        started.start();
        sessions.add(started);
        // With a null root the second config walks the root views of started sessions only:
        // front's root is group, and the unstarted session on back is skipped.
        holder.getSecondConfig().trackView(null, new JSONObject(), listener, true, false);
        assertEquals(List.of(group), visited);
    }
}
