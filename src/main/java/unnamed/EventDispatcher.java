/*
 * Keeps a list of load callbacks for each slot id, without duplicates, and turns each dispatch
 * method into one callback call per listener. dispatch copies the slot's list under the object
 * lock and then posts delivery to the main thread. Listeners therefore run outside the lock, and
 * changes made during delivery affect only later events.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands each slot's load events, on the main thread, to the listeners of that slot. */
public class EventDispatcher {
    private static final EventDispatcher instance = new EventDispatcher();
    private final Map<Integer, List<AdLoadCallback>> listeners = new HashMap<>();

    public static EventDispatcher getInstance() {
        return instance;
    }

    public synchronized void addListener(int slotId, AdLoadCallback listener) {
        List<AdLoadCallback> list = listeners.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(slotId, list);
        }
        // contains uses equals, so a listener added twice is still called once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(int slotId, AdLoadCallback listener) {
        List<AdLoadCallback> list = listeners.get(slotId);
        if (list != null) {
            // The slot's list stays in the map even when it becomes empty.
            list.remove(listener);
        }
    }

    private interface Event {
        void deliver(AdLoadCallback listener);
    }

    private void dispatch(int slotId, Event event) {
        List<AdLoadCallback> targets;
        synchronized (this) {
            List<AdLoadCallback> list = listeners.get(slotId);
            // A slot with no listeners still posts a task, which then delivers to nobody.
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        MainThreadUtils.runOnMainThread(() -> {
            for (AdLoadCallback listener : targets) {
                event.deliver(listener);
            }
        });
    }

    /**
     * Each method calls the callback its lambda names: dispatchClicked calls onLoadResult,
     * dispatchLoaded calls onAdShown, dispatchShown calls onAdClicked, and dispatchFailed calls
     * onAdClosed.
     */
    public void dispatchClicked(int slotId, AdSessionTracker ad) {
        dispatch(slotId, listener -> listener.onLoadResult(ad));
    }

    public void dispatchLoaded(int slotId, AdSessionTracker ad) {
        dispatch(slotId, listener -> listener.onAdShown(ad));
    }

    public void dispatchShown(int slotId, AdSessionTracker ad) {
        dispatch(slotId, listener -> listener.onAdClicked(ad));
    }

    public void dispatchFailed(int slotId, AdSessionTracker ad) {
        dispatch(slotId, listener -> listener.onAdClosed(ad));
    }

    public void dispatchWithExtra(int slotId, AdSessionTracker ad, Box data) {
        dispatch(slotId, listener -> listener.onAdRewarded(ad, data));
    }

    public void dispatchError(int slotId, AdError error) {
        dispatch(slotId, listener -> listener.onAdFailed(error));
    }

    public void dispatchWithError(int slotId, AdSessionTracker ad, AdError error) {
        dispatch(slotId, listener -> listener.onError(ad, error));
    }
}
