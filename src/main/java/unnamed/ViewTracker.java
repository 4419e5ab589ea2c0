/*
 * Contract for reading a JSONObject of data from a View and tracking that View with parameters and
 * two boolean switches. Results come back through ViewTrackerListener with the view, the tracker,
 * a params object and a disabled flag.
 */
package unnamed;

import android.view.View;

import org.json.JSONObject;

public interface ViewTracker {
    JSONObject getViewData(View view);

    void trackView(View view, JSONObject params, ViewTrackerListener viewTrackerListener, boolean enabled, boolean forced);

    public interface ViewTrackerListener {
        void onViewEvent(View view, ViewTracker tracker, JSONObject eparams, boolean disabled);
    }
}
