package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.concurrent.TimeUnit;

public class TimedRequest extends EventBuilder<TimedRequest> {

    private Stopwatch stopwatch;
    private boolean idle = true;
    private TimeUnit timeUnit = TimeUnit.MILLISECONDS;

    public TimedRequest(int timeout, String url) {
        super(timeout, url);
    }

    public static void submitPrimary(TimedRequest timedRequest) {
        timedRequest.dispatch(Kind.QENtXt);
    }

    private Stopwatch getStopwatch() {
        if (this.stopwatch == null) {
            this.stopwatch = new Stopwatch(this.timeUnit);
        }
        return this.stopwatch;
    }

    private void dispatch(Kind action) {
        if (shouldReport()) {
            addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), Long.valueOf(getElapsedTime()));
            prepareReport();

            route(action);
        }
        AdsManager.getInstance().addAlternateRequest(this);
        this.setSent(true);
    }

    public static void submitSecondary(TimedRequest timedRequest) {
        timedRequest.dispatch(Kind.KoNJkl);
    }

    public static void submitTertiary(TimedRequest timedRequest) {
        timedRequest.dispatch(Kind.NaVqFF_2);
    }

    public void startTimer() {
        getStopwatch().start(System.currentTimeMillis());
        this.idle = false;
    }

    public void stopTimer() {
        // idle is cleared only by startTimer, so stop and resume do nothing until the timer has
        // been started once; resuming restarts it from the current time.
        if (!this.idle) {
            resetTimer();
        }
    }

    public long getElapsedTime() {
        return getStopwatch().elapsed();
    }

    public void resumeTimer() {
        if (!this.idle) {
            startTimer();
        }
    }

    public void resetTimer() {
        getStopwatch().reset();
    }

    public void finish() {
        this.dispatch((Kind) null);
    }
}
