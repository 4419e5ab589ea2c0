// Stand-in for the adfly SDK's video ad manager (adfly's servers are not reached here). A request for a non-empty
// placement loads a video ad for it (an empty one gets no fill), on the main looper, to the listeners still waiting
// for that placement.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.adfly.sdk.a_2;
import com.adfly.sdk.core.ESh;
import com.adfly.sdk.core.videoad.bBg;
import com.adfly.sdk.core.videoad.qHrWWi;
import com.adfly.sdk.g;
import com.adfly.sdk.h;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class VideoAdManager {
    private static final VideoAdManager INSTANCE = new VideoAdManager();
    private static final long AD_LIFETIME_MS = 60 * 60 * 1000L;
    private static final int NO_FILL = 4001;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Set<qHrWWi>> waiting = new HashMap<>();

    public static VideoAdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void requestAd(String placementId, qHrWWi listener) {
        waiting.computeIfAbsent(placementId, key -> new HashSet<>()).add(listener);
        main.post(() -> deliver(placementId, listener));
    }

    public synchronized void removeListener(String placementId, qHrWWi listener) {
        Set<qHrWWi> listeners = waiting.get(placementId);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    private void deliver(String placementId, qHrWWi listener) {
        synchronized (this) {
            Set<qHrWWi> listeners = waiting.get(placementId);
            if (listeners == null || !listeners.remove(listener)) {
                return;
            }
        }
        if (placementId == null || placementId.isEmpty()) {
            listener.SC(new ESh(NO_FILL, "No fill."));
            return;
        }
        String base = "adfly://" + placementId;
        a_2 adInfo = new a_2(new a_2.e(base + "/landing?entry=XB_ENTRY_ID"),
                new a_2.c[]{new a_2.c(new String[]{base + "/count?entry=XB_ENTRY_ID"})},
                new String[]{base + "/click?entry=XB_ENTRY_ID"},
                new h(new h.Page(base + "/task?entry=XB_ENTRY_ID")), placementId, base);
        listener.SC(new bBg(adInfo, new g.sis(base + "/video.mp4", "video/mp4"),
                System.currentTimeMillis() + AD_LIFETIME_MS));
    }
}
