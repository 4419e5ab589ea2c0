/*
 * Builds RxJava 2 schedulers in the static initializer and hands them out through
 * RxSchedulerHooks. Each scheduler sits in its own holder class, and initScheduler receives a
 * Callable that returns it rather than the instance itself. The public getters pass the stored
 * scheduler through onScheduler on every call. from wraps any Executor in a new ExecutorScheduler
 * on each call.
 */
package unnamed;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RxSchedulers {

    static final io.reactivex.Scheduler computationScheduler;

    static final io.reactivex.Scheduler ioScheduler;

    static final io.reactivex.Scheduler newThreadScheduler;

    static {
        // A holder's scheduler is built only when its Callable's call() first touches the holder
        // class, by the JVM's lazy class initialization; the order here is io, computation, new
        // thread.
        ioScheduler = RxSchedulerHooks.initScheduler(new IoCallable());

        computationScheduler = RxSchedulerHooks.initScheduler(new ComputationCallable());

        newThreadScheduler = RxSchedulerHooks.initScheduler(new NewThreadCallable());

        io.reactivex.internal.schedulers.TrampolineScheduler.instance();

        RxSchedulerHooks.initScheduler(new SingleCallable());  // SINGLE_SCHEDULER处理程序
    }

    /**
     * The stored field is passed through RxSchedulerHooks.onScheduler on every call rather than
     * returned directly.
     */
    public static io.reactivex.Scheduler newThread() {
        return RxSchedulerHooks.onScheduler(newThreadScheduler); // NEW_THREAD_SCHEDULER处理程序
    }

    public static io.reactivex.Scheduler computation() {
        return RxSchedulerHooks.onScheduler(computationScheduler);    //COMPUTATION_SCHEDULER处理程序
    }

    public static io.reactivex.Scheduler io() {
        return RxSchedulerHooks.onScheduler(ioScheduler);
    }  // IO_SCHEDULER 处理程序
    /**
     * Not cached and not passed through the hooks: every call returns a new ExecutorScheduler
     * around the given executor.
     */
    public static io.reactivex.Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    static final class IoCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    /**
     * The JVM initializes this class, and so builds the IoScheduler, once and thread-safely on
     * first access.
     */
    static final class IoHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class NewThreadCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.NewThreadScheduler(); // 新线程调度器
    }

    static final class SingleCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.SingleScheduler();
    }

    static final class ComputationCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    /**
     * Same holder pattern: the ComputationScheduler is created only when
     * ComputationCallable.call() first runs.
     */
    static final class ComputationHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.ComputationScheduler(); // 计算调度程序
    }
}
