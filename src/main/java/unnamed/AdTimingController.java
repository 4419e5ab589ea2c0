/*
 * Records how long an ad was shown and sends one analytics event for it. onStart, onResume and
 * onDismiss each stamp startTime and call dispatchEvents with a different Kind, which picks the
 * AnalyticsQueue method (put, enqueue or update) that receives this builder. onBackground and a
 * pause of the matching activity pass null instead, so dispatch is used. dispatchEvents adds the
 * elapsed time from a lazily created Stopwatch, commits, registers with AdsManager and sets
 * started. Once started is set, the three static entry points return early. Activity callbacks act
 * only when the activity's hashCode equals activityHash.
 */
package unnamed;

import android.app.Activity;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

import java.util.concurrent.TimeUnit;

public class AdTimingController extends EventBuilder<AdTimingController> {
    private int activityHash;
    private boolean started;
    private boolean trackPause;
    private Stopwatch timer;
    private boolean trackProgress;
    private long startTime;
    private long pausedAt;

    private String impressionUrl;
    private String clickUrl;
    private String closeUrl;

    private boolean trackClose;

    private TimeUnit timeUnit;


    /**
     * Returns at once if an earlier onStart, onResume or onDismiss has already run, so only the
     * first of the three sends.
     */
    public static void onStart(AdTimingController timingController) {
        if (timingController.started) {
            return;
        }

        timingController.startTime = System.currentTimeMillis();
        timingController.dispatchEvents(Kind.QENtXt);
    }

    /**
     * shouldSend guards only the parameters and the queueing. Registration with AdsManager,
     * setSent and started are set even when nothing is queued, so later entry-point calls return
     * early.
     */
    private void dispatchEvents(Kind trackEvent) {
        if (shouldSend()) {
            addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), Long.valueOf(getDuration()));
            // On the first call from a static entry point, started is still false, so these extra
            // parameters are added only on later calls, such as from onActivityPaused.
            if (this.started) {
                if (this.trackProgress) {
                    addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), this.impressionUrl);
                }
                if (this.trackClose) {
                    addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), this.closeUrl);
                    addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), this.clickUrl);
                }
                if (this.trackPause) {
                    addParam(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), Long.valueOf(this.startTime - this.pausedAt));
                }
            }
            commit();

            // Dispatch based on event type
            if (trackEvent == null) {
                AnalyticsQueue.peekInstance().dispatch(this);
            } else {
                if (trackEvent == Kind.NaVqFF_2) {
                    AnalyticsQueue.peekInstance().enqueue(this);
                } else if (trackEvent == Kind.QENtXt) {
                    AnalyticsQueue.peekInstance().put(this);
                } else if (trackEvent == Kind.KoNJkl) {
                    AnalyticsQueue.peekInstance().update(this);
                }
            }
        }

        // Runs whether or not anything was sent.
        AdsManager.getInstance().addCallback(this);
        setSent(true);
        this.started = true;
    }

    public static void onDismiss(AdTimingController timingController) {
        if (timingController.started) {
            return;
        }

        timingController.startTime = System.currentTimeMillis();
        timingController.dispatchEvents(Kind.KoNJkl);
    }

    private void stopTimer() {
        getTimer().stop();
    }

    public static void onResume(AdTimingController timingController) {
        if (timingController.started) {
            return;
        }

        timingController.startTime = System.currentTimeMillis();
        timingController.dispatchEvents(Kind.NaVqFF_2);
    }

    /**
     * Creates the Stopwatch on first use with the current timeUnit, so getDuration and stopTimer
     * share one instance.
     */
    private Stopwatch getTimer() {
        if (this.timer == null) {
            this.timer = new Stopwatch(this.timeUnit);
        }
        return this.timer;
    }

    public long getDuration() {
        return getTimer().getElapsed();
    }

    /**
     * A pause of the tracked activity sends again through the null-kind path, but only after the
     * first send. Before that, it does nothing.
     */
    public void onActivityPaused(Activity activity) {
        if (isActivity(activity.hashCode())) {
            if (this.started) {
                this.startTime = System.currentTimeMillis();
                dispatchEvents((Kind) null);
                return;
            }
            return;
        }
    }

    /**
     * A resume of the tracked activity after the first send stops the shared timer.
     */
    public void onActivityResumed(Activity activity) {
        if (isActivity(activity.hashCode())) {
            if (this.started) {
                stopTimer();
                return;
            }
            return;
        }
    }

    public boolean isActivity(int hashCode) {
        return this.activityHash == hashCode;
    }

    /**
     * Unlike onActivityPaused, this sends only while nothing has been sent yet.
     */
    public void onBackground() {
        if (!this.started) {
            this.startTime = System.currentTimeMillis();
            dispatchEvents((Kind) null);
        }
    }

    protected AdTimingController() {
        super(0, null);
    }
}
