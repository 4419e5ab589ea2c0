/*
 * Checks that RxSchedulers hands out RxJava's standard schedulers through RxSchedulerHooks and
 * that it can wrap a plain executor. It also checks that the hooks refuse a null supplier, a
 * supplier that yields null, and one that throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class RxSchedulersTest {

    @Test
    public void schedulersComeThroughTheHooks() throws Exception {
        assertTrue(RxSchedulers.io() instanceof IoScheduler);
        assertTrue(RxSchedulers.computation() instanceof ComputationScheduler);
        assertTrue(RxSchedulers.newThread() instanceof NewThreadScheduler);
        // io() returns one shared instance, not a new scheduler per call.
        assertSame(RxSchedulers.io(), RxSchedulers.io());

        List<String> ran = new ArrayList<>();
        CountDownLatch done = new CountDownLatch(1);
        // The thread factory names its thread, so the recorded name proves the task ran on this
        // executor and not on a default scheduler.
        Scheduler scheduler = RxSchedulers.from(Executors.newSingleThreadExecutor(r -> new Thread(r, "ad-worker")));
        scheduler.scheduleDirect(() -> {
            ran.add(Thread.currentThread().getName());
            done.countDown();
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("ad-worker", ran.get(0));
    }

    @Test
    public void hooksRejectMissingOrFailingSchedulers() {
        assertThrows(NullPointerException.class, () -> RxSchedulerHooks.initScheduler(null));
        assertThrows(NullPointerException.class, () -> RxSchedulerHooks.onScheduler(null));
        // The supplier is called at once, and a null result is rejected just as a null supplier
        // is.
        assertThrows(NullPointerException.class, () -> RxSchedulerHooks.initScheduler(() -> null));
        // A checked exception from the supplier comes back wrapped in a RuntimeException, with the
        // original kept as its cause.
        RuntimeException wrapped = assertThrows(RuntimeException.class,
                () -> RxSchedulerHooks.initScheduler(() -> { throw new IOException("no threads"); }));
        assertTrue(wrapped.getCause() instanceof IOException);
    }
}
