/*
 * Collects the distinct root views of every active OMID session's ad view, sorted from lowest Z to
 * highest, and hands each to the listener together with the child tracker for the next level down.
 * The view data of this level is always a rectangle built from four zeros.
 */
package unnamed;

import android.view.View;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

import org.json.JSONObject;

/** The screen level of the OMID view tree: the root views of the started sessions' ad views, by Z order. */
public class DelegatingViewTracker implements ViewTracker {
    private final ViewTracker child;

    public DelegatingViewTracker(ViewTracker child) {
        this.child = child;
    }

    @Override
    public JSONObject getViewData(View view) {
        return JsonUtil.rect(0, 0, 0, 0);
    }

    @Override
    public void trackView(View view, JSONObject params, ViewTrackerListener listener, boolean sortByZ, boolean shouldHitTest) {
        // Each root goes out with child, so the listener handles the next level with that tracker.
        for (View root : rootViews()) {
            listener.onViewEvent(root, child, params, shouldHitTest);
        }
    }

    private List<View> rootViews() {
        List<View> roots = new ArrayList<>();
        // Compares by identity, not equals, so two sessions in one window yield that window once.
        IdentityHashMap<View, View> seen = new IdentityHashMap<>();
        for (a_2 session : AdSessionRegistry.getInstance().getActiveSessions()) {
            View adView = session.c();
            View root = adView == null ? null : adView.getRootView();
            if (root != null && !seen.containsKey(root)) {
                seen.put(root, root);
                int index = roots.size();
                // Insertion sort: only a strictly higher Z moves the new root back, so roots with
                // equal Z keep session order. Example: Z values 0, 2 then 1 end up as 0, 1, 2.
                while (index > 0 && roots.get(index - 1).getZ() > root.getZ()) {
                    index--;
                }
                roots.add(index, root);
            }
        }
        return roots;
    }
}
