/*
 * Abstract base for JsonAsyncTask records that carry a key set, a JSON payload and a duration; the
 * key set is copied, so later changes to the caller's set do not reach the record.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

abstract public class EventRecord extends JsonAsyncTask {

    protected final HashSet<String> keys;
    protected final JSONObject payload;
    protected final long durationMillis;

    public EventRecord(JsonAsyncTask.JsonSource source, HashSet<String> keys,
                       JSONObject payload, long durationMillis) {
        super(source);
        this.keys = new HashSet<>(keys);
        this.payload = payload;
        this.durationMillis = durationMillis;
    }
}
