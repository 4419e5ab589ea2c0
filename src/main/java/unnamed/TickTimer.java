/*
 * Keeps listeners in a copy-on-write set, so removing one while the set is being walked is
 * allowed, and owns a Handler on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Ticks its listeners on the main thread while they want ticks. */
public class TickTimer {
    public interface TickListener {
        void onTick();

        boolean shouldTick();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<TickListener> listeners = new CopyOnWriteArraySet<>();

    public void removeListener(TickListener listener) {
        listeners.remove(listener);
    }

    public void stop() {
        // A null token drops every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
