/*
 * Tracks pending LoadRequests, TimedRequests and the registered AdTimingControllers, all under the
 * registry's lock. Activity and session lifecycle calls fan out to the timed requests and
 * controllers.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The analytics events not sent yet, and the timed ones that follow the activities and the session. */
public class RequestRegistry {
    private final List<LoadRequest> requests = new ArrayList<>();
    private final List<TimedRequest> timedRequests = new ArrayList<>();
    private final List<AdTimingController> controllers = new ArrayList<>();

    public synchronized void track(LoadRequest request) {
        // Duplicates are allowed, so each track needs its own add to clear it.
        requests.add(request);
    }

    // A request that went out.
    public synchronized void add(LoadRequest request) {
        // List.remove drops only the first equal entry.
        requests.remove(request);
    }

    public synchronized void trackTimed(TimedRequest request) {
        timedRequests.add(request);
    }

    // A timed request that went out.
    public synchronized void addTimed(TimedRequest request) {
        timedRequests.remove(request);
    }

    public synchronized void addCallback(AdTimingController controller) {
        // Controllers are kept unique by equals.
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    public synchronized TimedRequest find(int type, String name) {
        for (TimedRequest request : timedRequests) {
            // String.valueOf turns null into "null", so a null name matches a request whose name
            // is null without a NullPointerException.
            if (request.getType() == type && String.valueOf(name).equals(String.valueOf(request.getName()))) {
                return request;
            }
        }
        return null;
    }

    public synchronized void pauseActivity(Activity activity) {
        // Iterates a copy so a controller that registers another during its callback doesn't break
        // the loop; the lock is reentrant, so that call can proceed.
        for (AdTimingController controller : new ArrayList<>(controllers)) {
            controller.onActivityPaused(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        for (Iterator<AdTimingController> it = controllers.iterator(); it.hasNext(); ) {
            // Controllers are matched by the activity's hash code, not by the activity itself.
            if (it.next().isActivity(activity.hashCode())) {
                it.remove();
            }
        }
    }

    public synchronized void onSessionStart() {
        for (TimedRequest request : timedRequests) {
            request.resumeTimer();
        }
    }

    public synchronized void onSessionEnd() {
        // Timers stop before the controllers hear of the background.
        for (TimedRequest request : new ArrayList<>(timedRequests)) {
            request.stopTimer();
        }
        for (AdTimingController controller : new ArrayList<>(controllers)) {
            controller.onBackground();
        }
    }
}
