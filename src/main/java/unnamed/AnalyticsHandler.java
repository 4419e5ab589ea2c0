/*
 * Base for analytics handlers: AnalyticsDispatcher asks handleResult before calling any of the
 * three hooks, which do nothing unless overridden.
 */
package unnamed;

import org.json.JSONObject;

/** A handler in the analytics pipeline: it sees the events it handles when made, when sent and when uploaded. */
public abstract class AnalyticsHandler {
    public abstract boolean handleResult(int type, String name);

    public void onAdLoaded(EventBuilder event) {
    }

    public void onAdClicked(EventBuilder event) {
    }

    public void onEventReceived(CachedResponse event, JSONObject json) {
    }
}
