/*
 * Sends an event along the AnalyticsQueue route picked by the public method called.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.AnalyticsRows.Kind;

/** A one-off analytics event: built, then sent once on one of the four routes. */
public class LoadRequest extends EventBuilder<LoadRequest> {

    public LoadRequest(int type, String name) {
        super(type, name);
    }

    public LoadRequest setIndex(int index) {
        return put(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), index);
    }

    public LoadRequest setInterval(int interval) {
        return put(com.smaato.sdk.video.vast.exceptions.cd.NaVqFF.Shkqas(""), interval);
    }

    // An event the analytics layer cannot take is dropped: its sender goes on.
    private void dispatch(Kind action) {
        try {
            send(action);
        } catch (RuntimeException e) {
            Logger.debugError(LoadRequest.class.getSimpleName(), e.getMessage(), e);
        }
    }

    /**
     * Even a filtered-out event goes to AdsManager.addRequest and is marked sent, so later sends
     * of the same object skip the store and the queue.
     */
    private void send(Kind action) {
        if (shouldReport()) {
            prepareReport();
            route(action);
        }
        // If addRequest or the queue throws, setSent is not reached and the event stays unsent.
        AdsManager.getInstance().addRequest(this);
        setSent(true);
    }

    public void finishTask() {
        dispatch(null);
    }

    public void start() {
        finishTask();
    }

    public void send() {
        finishTask();
    }

    /**
     * removeRequest routes with QENtXt (queue.put), cancelRequest with NaVqFF_2 (queue.enqueue),
     * and scheduleRequest with KoNJkl (queue.update).
     */
    public static void removeRequest(LoadRequest request) {
        request.dispatch(Kind.QENtXt);
    }

    public static void cancelRequest(LoadRequest request) {
        request.dispatch(Kind.NaVqFF_2);
    }

    public static void scheduleRequest(LoadRequest request) {
        request.dispatch(Kind.KoNJkl);
    }
}
