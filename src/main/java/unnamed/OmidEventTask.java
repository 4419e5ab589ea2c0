/*
 * Async task that returns its JSON payload as text in the background step. On completion, it
 * passes that text and durationMillis to the state publisher of each registered ad session whose
 * id is in keys, then runs the parent's onPostExecute.
 */
package unnamed;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.HashSet;

import org.json.JSONObject;

public class OmidEventTask extends EventRecord {
    public OmidEventTask(JsonAsyncTask.JsonSource source, HashSet<String> hashSet, JSONObject jSONObject, long j) {
        super(source, hashSet, jSONObject, j);
    }

    @Override
    protected String doInBackground(Object... objArr) {
        return this.payload.toString();
    }

    @Override
    protected void onPostExecute(String str) {
        notifySessions(str);
        super.onPostExecute(str);
    }

    private void notifySessions(String str) {
        AdSessionRegistry instance = AdSessionRegistry.getInstance();
        // Returns without notifying when no registry instance exists.
        if (instance != null) {
            for (a_2 next : instance.getSessions()) {
                // Sessions whose id is not in keys are skipped, so only the sessions this event
                // names receive it.
                if (this.keys.contains(next.getAdSessionId())) {
                    next.getAdSessionStatePublisher().a(str, this.durationMillis);
                }
            }
        }
    }
}
