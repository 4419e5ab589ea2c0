/*
 * Counts started activities that the visibility filter accepts and turns that count into ad
 * sessions. A start with no counted activities or no active session arms shouldShow. The next
 * resume with the screen on marks the session active, starts the primary slot timer, posts message
 * 657, tells the registry and sends in-app requests. The stop that brings the count to zero resets
 * the timer, cancels the message, ends the registry session and stamps lastStopTime. Stop/start
 * pairs caused by configuration changes stay out of the count, and the delay and filter are read
 * from the host config once and cached.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class AdActivityTracker extends ScreenLifecycleTracker {

    // store the number of active activities
    private int activityCount = 0;
    // ignore intermediate activity restarts caused by configuration changes
    private boolean configChanging = false;
    /**
     * Set by a start that finds no counted activities or no active session, and cleared by the
     * first resume after a session becomes active; while it stays true, each allowed resume
     * retries the session start.
     */
    private boolean shouldShow = false;
    private boolean sessionActive = false;
    // the time (System.currentTimeMillis()) when the activity counter last dropped to 0
    private long lastStopTime = 0L;
    private ActivityVisibilityChecker visibilityFilter;
    private int cachedDelay = -1;


    public AdActivityTracker(AdsManager host, DelayedMessageHandler screenListener) {
        super(host, screenListener);
    }

    private int getDelayMillis() {

        if (cachedDelay >= 0) {
            return cachedDelay;
        }

        // negative delays must be treated as zeroes
        cachedDelay = Math.max(0, host.getConfig().getSessionInfo().getInt(NaVqFF.Shkqas(""), 30)) * 1000;
        return cachedDelay;
    }

    private ActivityVisibilityChecker getFilter() {
        // lazy initialization
        if (visibilityFilter == null) {
            // Whatever is found here, or the fallback below, is kept for the life of the tracker,
            // so later config changes are not picked up.
            visibilityFilter =
                    host.getConfig().getUserState();
        }

        if (visibilityFilter == null) {
            // fallback: ready for every activity, visible in none
            visibilityFilter = new ActivityVisibilityChecker() {
                @Override
                public boolean isVisibleIn(Activity a) {
                    return false;
                }

                @Override
                public boolean isReadyFor(Activity a) {
                    return true;
                }
            };
        }

        return visibilityFilter;
    }

    private TimedRequest getPrimarySlot() {
        TimedRequest slot = host.findRequest(511, NaVqFF.Shkqas(""));

        if (slot == null) {
            slot = host.requestAlternate(511, NaVqFF.Shkqas(""));
        }

        return slot;
    }

    @Override
    public void onTimeout() {
        getPrimarySlot().finish();
    }

    boolean isAllowed(Activity a) {
        return getFilter().isReadyFor(a);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
        if (getFilter().isVisibleIn(a)) {
            host.newRequestOfType(511, NaVqFF.Shkqas("")).start();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (isAllowed(activity)) {
            if (shouldShow) {
                // With the screen off nothing starts and shouldShow stays set, so the next resume
                // tries again.
                if (isScreenOn(activity))
                {
                    sessionActive = true;

                    TimedRequest primarySlot = getPrimarySlot();
                    primarySlot.startTimer();

                    screenListener.postMessage(657, this);

                    (host.getRegistry()).onSessionStart();

                    host.newInAppRequest(NaVqFF.Shkqas("")).start();

                    // the second request goes out only once the delay has passed or the day changed
                    long timePassed = Math.abs(System.currentTimeMillis() - lastStopTime);
                    long lastTime = lastStopTime / 86400000L;  // in days
                    long now = System.currentTimeMillis() / 86400000L; // in days

                    if (timePassed >= getDelayMillis() || lastTime != now) {
                        host.newInAppRequest(NaVqFF.Shkqas("")).start();
                    }
                }
            }

            if (sessionActive) {
                shouldShow = false;
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (isAllowed(activity)) {
            if ((activityCount == 0) || (!sessionActive)) {
                shouldShow = true;
            }

            // A start that follows a configuration-change stop is not counted, because that stop
            // did not decrement, so a rotation leaves the count unchanged.
            if (configChanging) {
                configChanging = false;
            } else {
                if (activityCount < 0) {
                    activityCount = 0;
                }

                // increment activity count
                ++activityCount;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isAllowed(activity)) {
            // Checked before decrementing so that a recreated activity cannot drop the count to
            // zero and end the session.
            if (activity.isChangingConfigurations()) {
                configChanging = true;
            } else {
                // down-count activities
                --activityCount;

                // check if all our activities stopped
                if (activityCount == 0) {
                    // Only a stop that brings the count to exactly 0 ends the session; unmatched
                    // stops push it negative and end nothing.
                    sessionActive = false;
                    TimedRequest slot = getPrimarySlot();
                    slot.resetTimer();

                    screenListener.cancelMessage(657);

                    (host.getRegistry()).onSessionEnd();
                    lastStopTime = System.currentTimeMillis();
                }
            }
        }
    }

}
