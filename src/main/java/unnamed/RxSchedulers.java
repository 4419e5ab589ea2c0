package unnamed;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class RxSchedulers {

    static final io.reactivex.Scheduler computationScheduler;

    static final io.reactivex.Scheduler ioScheduler;

    static final io.reactivex.Scheduler newThreadScheduler;

    static {
        ioScheduler = RxSchedulerHooks.initIoScheduler(new IoCallable());

        computationScheduler = RxSchedulerHooks.initComputationScheduler(new ComputationCallable());

        newThreadScheduler = RxSchedulerHooks.initNewThreadScheduler(new NewThreadCallable());

        io.reactivex.internal.schedulers.qHrWWi.HDw();

        RxSchedulerHooks.initSingleScheduler(new SingleCallable());  // SINGLE_SCHEDULER处理程序
    }

    public static io.reactivex.Scheduler newThread() {
        return RxSchedulerHooks.onNewThreadScheduler(newThreadScheduler); // NEW_THREAD_SCHEDULER处理程序
    }

    public static io.reactivex.Scheduler computation() {
        return RxSchedulerHooks.onComputationScheduler(computationScheduler);    //COMPUTATION_SCHEDULER处理程序
    }

    public static io.reactivex.Scheduler io() {
        return RxSchedulerHooks.onIoScheduler(ioScheduler);
    }  // IO_SCHEDULER 处理程序
    public static io.reactivex.Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor);
    }

    static final class IoCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class IoHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.T0yyjX05();
    }

    static final class NewThreadCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class NewThreadHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.lS0IU4L(); // 新线程调度器
    }

    static final class SingleCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class SingleHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.bBg();
    }

    static final class ComputationCallable implements Callable<io.reactivex.Scheduler> {
        @Override
        public io.reactivex.Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class ComputationHolder {
        static final io.reactivex.Scheduler scheduler = new io.reactivex.internal.schedulers.SC(); // 计算调度程序
    }
}
