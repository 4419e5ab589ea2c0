package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.KoNJkl.NaVqFF;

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
    private void dispatch(NaVqFF action) {
        try {
            send(action);
        } catch (RuntimeException e) {
            Logger2.debugError(LoadRequest.class.getSimpleName(), e.getMessage(), e);
        }
    }

    private void send(NaVqFF action) {
        if (shouldReport()) {
            prepareReport();
            if (action == null) {
                AdManager2.peekInstance().dispatch(this);
            } else if (action == NaVqFF.NaVqFF_2) {
                AdManager2.peekInstance().enqueue(this);
            } else if (action == NaVqFF.QENtXt) {
                AdManager2.peekInstance().put(this);
            } else if (action == NaVqFF.KoNJkl) {
                AdManager2.peekInstance().update(this);
            }
        }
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

    public static void removeRequest(LoadRequest request) {
        request.dispatch(NaVqFF.QENtXt);
    }

    public static void cancelRequest(LoadRequest request) {
        request.dispatch(NaVqFF.NaVqFF_2);
    }

    public static void scheduleRequest(LoadRequest request) {
        request.dispatch(NaVqFF.KoNJkl);
    }
}
