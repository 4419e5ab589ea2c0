/*
 * Tracks when the app as a whole comes to the foreground or goes to the background by counting
 * started activities, and ignores stop/start pairs caused by configuration changes. On the first
 * resume with the screen on after the app becomes visible, it starts the timer of the type-511
 * request, cancels message 213 and checks whether the day has changed. When the last activity
 * stops, it resets that timer and posts message 213.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

@TargetApi(14)
class SessionTracker extends ScreenLifecycleTracker {
    private int startCount = 0;
    private boolean changingConfig = false;
    private boolean resumePending = false;
    private boolean sessionActive = false;

    /**
     * This initializer runs after the superclass constructor, so it can read host; the stored day
     * defaults to 0, which matches no day of the month, so the first check always fires.
     */
    private int lastDay =
            host .getConfig().getPreferences().getInt(NaVqFF.Shkqas(""), 0);

    SessionTracker(AdsManager host, DelayedMessageHandler screenListener) {
        super(host, screenListener);
    }

    private void checkDayChanged() {
        final Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone(NaVqFF.Shkqas("")));
        calendar.setTimeInMillis(System.currentTimeMillis());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Only the day of the month is compared; for example, a stored 14 and a current 15 start
        // the request and save 15 with a synchronous commit.
        if (day != lastDay) {
            host .newRequestOfType(511, NaVqFF.Shkqas("")).start();
            lastDay =  day;
            host.getConfig().getPreferences().edit().putInt(NaVqFF.Shkqas(""), lastDay).commit();
        }
    }

    private TimedRequest getTracker() {
        TimedRequest result = host .findRequest(511, NaVqFF.Shkqas(""));
        return (result == null) ? host .requestAlternate(511, NaVqFF.Shkqas("")) : result;
    }

    @Override
    public void onTimeout() {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        host .getRegistry().removeActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        host .getRegistry().pauseActivity(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // If the screen is off at resume, resumePending stays set so that a later resume can still
        // start the session.
        if (resumePending && isScreenOn(activity)) {
            sessionActive = true;
            getTracker().startTimer();
            screenListener.cancelMessage(213);

            checkDayChanged();
        } 

        if (sessionActive) {
            resumePending = false;
        } 
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (startCount == 0 || ! sessionActive) {
            resumePending = true;
        } 

        // A rotation stops and then restarts an activity, and the flag set on stop cancels this
        // increment, so one started activity stays at a count of 1.
        if (changingConfig) {
            changingConfig = false;
        } else {
            // Clamping keeps an earlier unmatched stop from leaving the count below zero.
            if (startCount < 0) {
                startCount = 0;
            } 

            ++startCount;
        } 
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if ( activity .isChangingConfigurations()) {
            changingConfig = true;
        } else {
            final int newCount = --startCount;
            // A count of 0 means no activity is started, so the session ends and message 213 is
            // posted with this tracker as its target.
            if (newCount == 0) {
                sessionActive = false;
                getTracker().resetTimer();
                screenListener.postMessage(213, this);
            }
        }
    }
}
