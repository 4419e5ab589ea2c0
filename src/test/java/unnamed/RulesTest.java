/*
 * Each test drives one building block through a fixed sequence of calls on the Robolectric
 * application and checks the exact values it then exposes. Those numbers are what a change has to
 * keep. The tests share only the application's storage: the preference tests use separate file
 * names ("rules", "throttle"), the throttle test cancels the alarms it schedules, and the storage
 * test measures counts relative to what was already there.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The rules that config and analytics rest on: stored values, the body cipher, retry delays, throttled runs, kept batches. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void preferencesKeepTypedValuesAndTheBodyCipherRoundTrips() throws Exception {
        Preferences prefs = new Preferences(RuntimeEnvironment.getApplication(), "rules");
        prefs.putString("s", "v");
        prefs.putInt("i", 3);
        prefs.putLong("l", 4L);
        prefs.putBoolean("b", true);
        assertEquals("v", prefs.getString("s", ""));
        assertEquals(3, prefs.getInt("i", 0));
        assertEquals(4L, prefs.getLong("l", 0L));
        assertTrue(prefs.getBoolean("b", false));
        // Reading a key under the wrong type gives the default, not an exception: "s" holds a
        // string, so getInt returns 7.
        assertEquals(7, prefs.getInt("s", 7));
        prefs.remove("s");
        assertEquals("", prefs.getString("s", ""));

        String sealed = CipherUtils.encrypt("{\"ids\":[3]}", "key");
        assertNotEquals("{\"ids\":[3]}", sealed);
        assertEquals("{\"ids\":[3]}", CipherUtils.decrypt(sealed, "key"));
        // The wrong key has to fail with an exception rather than yield some other text, so a body
        // sealed under another key is detected.
        assertThrows(Exception.class, () -> CipherUtils.decrypt(sealed, "other"));
    }

    @Test
    public void failuresBackOffFromTheThirdUpToTwoHoursAndSuccessShortensTheDelay() {
        ExponentialBackoff backoff = new ExponentialBackoff();
        backoff.start();
        backoff.start();
        // The first two failures add no delay; waiting starts with the third.
        assertEquals(0L, backoff.getDelay());
        backoff.start();
        // The third failure gives 20,000 ms, and each further one doubles it, so the fourth gives
        // 40,000.
        assertEquals(20_000L, backoff.getDelay());
        backoff.start();
        assertEquals(40_000L, backoff.getDelay());
        // Twenty more doublings from 40,000 ms would go far past two hours, so the delay has to
        // stop at the 7,200,000 ms cap.
        for (int i = 0; i < 20; i++) {
            backoff.start();
        }
        assertEquals(7_200_000L, backoff.getDelay());
        backoff.execute();
        // One success from the cap brings the delay to 1,800,000 ms, a quarter of it, rather than
        // back to zero.
        assertEquals(1_800_000L, backoff.getDelay());
    }

    @Test
    public void aThrottledJobRunsOneIntervalAfterItsLastRunOrAtOnceWhenThatHasPassed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Preferences prefs = new Preferences(app, "throttle");
        CountDownLatch ran = new CountDownLatch(1);
        RateLimitedTask task = new RateLimitedTask(app, prefs) {
            @Override
            public void execute() {
                ran.countDown();
            }
        };
        // now is read before throttle runs, so the first check allows a second of slack for the
        // clock moving on.
        long now = System.currentTimeMillis();
        // Nothing is stored under "last" yet, so the next run is set one interval, 60,000 ms, from
        // now.
        task.throttle("job", 60_000L, "last", "payload");
        assertTrue(Math.abs(task.getNextRunTime() - (now + 60_000L)) < 1000L);

        // A last run 120,000 ms ago is older than the 60,000 ms interval, so throttle runs the job
        // at once; the latch proves execute was called.
        prefs.putLong("last", now - 120_000L);
        task.throttle("job", 60_000L, "last", "payload");
        assertTrue(ran.await(5, TimeUnit.SECONDS));
        // Cancels the job's alarm so it cannot fire into the next step or another test.
        AlarmScheduler.getInstance(app).cancel("job");

        prefs.putLong("last", now - 10_000L);
        task.throttle("job", 60_000L, "last", "payload");
        // With the last run 10,000 ms ago, the next run is the last run plus the interval: now -
        // 10,000 + 60,000 = now + 50,000. The check is exact because both come from the stored
        // value, not the clock.
        assertEquals(now + 50_000L, task.getNextRunTime());
        AlarmScheduler.getInstance(app).cancel("job");
    }

    @Test
    public void aFullPoolRunsTheTasksItParkedOnceItsThreadIsFree() throws Exception {
        // At most one thread, so every task after the first has to wait; the callback does nothing
        // here.
        NamedThreadPool pool = NamedThreadPool.create("busy", 1, 1, 1L, TimeUnit.SECONDS, false,
                new NamedThreadPool.ThreadPoolCallback() {
                    public void beforeExecute2(Thread thread, Runnable runnable) { }
                    public void afterExecute2(Runnable runnable, Throwable throwable) { }
                });
        CountDownLatch gate = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(20);
        // Holds the pool's only thread until gate opens, so the twenty tasks below pile up behind
        // it.
        pool.execute(() -> {
            try {
                gate.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        for (int i = 0; i < 20; i++) {
            pool.execute(done::countDown); // 16 wait in the queue, 4 are parked
        }
        gate.countDown();
        // All twenty have to finish, including those that did not fit in the queue, so none may be
        // dropped or rejected.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void aFailedBatchIsKeptAndCountedAndAnUploadedOneGoes() throws Exception {
        AdStorage storage = new AdStorage(RuntimeEnvironment.getApplication());
        // Counts are read relative to before, so rows already in the same storage do not affect
        // the checks.
        int before = storage.countItems(Kind.NaVqFF_2);
        storage.insertItem(Kind.NaVqFF_2, new JSONObject().put("n", 1));
        storage.insertItem(Kind.NaVqFF_2, new JSONObject().put("n", 2));
        // Takes the two rows just inserted, which the test expects at positions before and before
        // + 1 of the query result.
        List<CachedResponse> batch = storage.queryItems(Kind.NaVqFF_2, before + 2).subList(before, before + 2);
        // storeAll is the failure path: both rows stay in storage, and the first item's status
        // code now reads 1.
        storage.storeAll(batch);
        assertEquals(before + 2, storage.countItems(Kind.NaVqFF_2));
        assertEquals(1, batch.get(0).getStatusCode());
        // enqueueAll is the success path: the uploaded rows are removed, bringing the count back
        // to before.
        storage.enqueueAll(batch);
        assertEquals(before, storage.countItems(Kind.NaVqFF_2));
    }
}
