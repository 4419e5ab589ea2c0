/*
 * Exercises the analytics side against the Robolectric application. An event's params land in its
 * payload and, through the queue's background thread, in stored rows in order. The schedule
 * checker decides once per day whether the report is due and counts days, each new SessionClock
 * counts a session, and the request registry pauses and resumes timed events with the session.
 * Stored rows persist, so the queue check counts relative to what was already there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Analytics events, their queue and upload; sessions, days and the periodic report. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Milliseconds in one day.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void eventsCarryTheirParamsIntoTheQueueInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoadRequest event = AdsManager.getInstance().newRequestOfType(512, "order");
        event.addParam("item", "sword");
        assertEquals("sword", event.getPayload().getJSONObject("").getString("item"));

        AnalyticsQueue queue = AnalyticsQueue.getInstance(app);
        // Counting before putting keeps the check valid even when rows from earlier work are
        // already stored.
        int before = queue.getStorage().countItems(Kind.QENtXt);
        queue.put(event);
        queue.put(event);
        // The queue works on its own thread.
        for (int i = 0; i < 100 && queue.getStorage().countItems(Kind.QENtXt) < before + 2; i++) {
            Thread.sleep(20);
        }
        List<CachedResponse> rows = queue.getStorage().queryItems(Kind.QENtXt, 100);
        assertEquals(before + 2, rows.size());
        // Two puts of the same event give two rows, and the later row has the larger timestamp.
        assertTrue(rows.get(rows.size() - 1).getTimestamp() > rows.get(rows.size() - 2).getTimestamp());
        assertEquals("sword", rows.get(rows.size() - 1).getJson().getJSONObject("").getString("item"));
    }

    @Test
    public void theDailyReportIsDueOncePerDayAndTheDaysAndSessionsAreCounted() {
        Application app = RuntimeEnvironment.getApplication();
        // Day 20 000 after the epoch, a fixed starting day expressed in milliseconds.
        long day = 20_000L * DAY;
        assertTrue(ScheduleChecker.check(app, day + 1000).isDue());
        // Both checks fall on the same day, 1000 ms and then 5000 ms into it. The first makes the
        // report due, and the second, four seconds later, does not.
        assertFalse(ScheduleChecker.check(app, day + 5000).isDue());
        assertTrue(ScheduleChecker.check(app, day + DAY).isDue());
        // Checks on two different days count as 2 active days, and day + 3 DAY is 3 days after the
        // first checked day.
        assertEquals(2, ScheduleChecker.getActiveDays(app, day + DAY));
        assertEquals(3, ScheduleChecker.getDaysSinceFirstDay(app, day + 3 * DAY));

        int sessions = new SessionClock(app).getSessionCount();
        // Constructing a second SessionClock raises the count by exactly one.
        assertEquals(sessions + 1, new SessionClock(app).getSessionCount());
        assertTrue(AdLifecycleManager.getInstance().getElapsedTime() < 60_000L);
        assertSame(app, AdLifecycleManager.getInstance().getContext());
    }

    @Test
    public void aStartedTimedEventStopsWhenTheSessionEndsAndGoesOnWhenItStarts() throws Exception {
        RequestRegistry registry = AdsManager.getInstance().getRegistry();
        TimedRequest timed = AdsManager.getInstance().requestAlternate(700, "level");
        timed.startTimer();
        Thread.sleep(5);
        registry.onSessionEnd();
        Thread.sleep(5);
        // After the session ends the timed event reports 0 elapsed. After the session starts again
        // it counts up from there.
        assertEquals(0, timed.getElapsedTime());
        registry.onSessionStart();
        Thread.sleep(5);
        assertTrue(timed.getElapsedTime() > 0);
    }
}
