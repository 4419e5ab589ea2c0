/*
 * Runs as an async task. The background step swaps in the new JSON state only when it differs from
 * the current one, and the post step pushes that state to every registered session whose ID is
 * among the keys.
 */
package unnamed;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.HashSet;

import org.json.JSONObject;

/** Publishes a new state to the keyed sessions, unless it is the state they have. */
public class MergeTask extends EventRecord {
    public MergeTask(JsonAsyncTask.JsonSource source, HashSet<String> keys, JSONObject payload, long durationMillis) {
        super(source, keys, payload, durationMillis);
    }

    @Override
    protected String doInBackground(Object... args) {
        JSONObject current = source.getJson();
        // Compared by serialized text; a match returns null, which onPostExecute treats as nothing
        // to publish.
        if (current != null && current.toString().equals(payload.toString())) {
            return null;
        }
        source.setJson(payload);
        return payload.toString();
    }

    @Override
    protected void onPostExecute(String state) {
        // Null or empty means nothing changed; the base post step still runs either way.
        if (state != null && !state.isEmpty()) {
            // Only sessions registered at this moment are reached, and each gets the duration
            // along with the state.
            for (a_2 session : AdSessionRegistry.getInstance().getSessions()) {
                if (keys.contains(session.getAdSessionId())) {
                    session.getAdSessionStatePublisher().a(state, durationMillis);
                }
            }
        }
        super.onPostExecute(state);
    }
}
