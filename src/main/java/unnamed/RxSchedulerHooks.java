/*
 * Static hooks that let a scheduler be replaced when it is created (initScheduler) or when it is
 * used (onScheduler). With no hook set, initScheduler calls the Callable and onScheduler returns
 * its argument; with a hook set, the hook's result is returned. Checked exceptions from hooks or
 * callables are rethrown unchecked through Exceptions.propagate.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class RxSchedulerHooks {

    /**
     * Volatile so each read sees the latest assignment from any thread.
     */
    private static volatile Function<Scheduler, Scheduler> onSchedulerHook;

    private static volatile Function<Callable<Scheduler>, Scheduler> initSchedulerHook;

    public static Scheduler initScheduler(Callable<Scheduler> defaultScheduler) {
        if (defaultScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        // The hook is read once into a local, so a concurrent change cannot swap it between the
        // null check and the call.
        Function<Callable<Scheduler>, Scheduler> f = initSchedulerHook;
        if (f == null) {
            return callScheduler(defaultScheduler);
        }
        return applyCallableHook(f, defaultScheduler);
    }

    public static Scheduler onScheduler(Scheduler actualScheduler) {
        if (actualScheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onSchedulerHook;
        if (f == null) {
            return actualScheduler;
        }
        return applyHook(f, actualScheduler);
    }

    static Scheduler callScheduler(
            Callable<Scheduler> scheduler) {
        try {
            Scheduler d = scheduler.call();
            // This NullPointerException is caught just below and, as a RuntimeException, rethrown
            // by propagate unchanged.
            if (d == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return d;
        } catch (Throwable ex) {
            // propagate rethrows RuntimeExceptions and Errors as they are and wraps anything else
            // in a RuntimeException.
            io.reactivex.exceptions.Exceptions.propagate(ex);
            // propagate always throws, so this line is never reached; it only ends the method
            // without a return value.
            throw null;
        }
    }

    static Scheduler applyCallableHook(
            Function<Callable<Scheduler>, Scheduler> hook,
            Callable<Scheduler> scheduler) {
        Scheduler d = applyHook(hook, scheduler);
        // Only the creation path rejects a null result; onScheduler returns whatever its hook
        // returns.
        if (d == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return d;
    }

    static <T, R> R applyHook(
            Function<T, R> hook, T param) {
        try {
            return hook.apply(param);
        } catch (Throwable ex) {
            io.reactivex.exceptions.Exceptions.propagate(ex);
            throw null;
        }
    }

}
