/*
 * Runs work against one JSON object held here. Each post method wraps its arguments and this
 * scheduler in a task and submits it to the TaskRunner, then returns. The tasks read and replace
 * the shared object through getJson and setJson, and the order they run in is up to the
 * TaskRunner.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.HashSet;

import org.json.JSONObject;

public class JsonTaskScheduler implements JsonAsyncTask.JsonSource {

    private final TaskRunner taskRunner;

    /**
     * Null until setJson is first called.
     */
    private JSONObject json;

    public JsonTaskScheduler(TaskRunner taskRunner) {
        this.taskRunner = taskRunner;
    }

    public void postMerge(final JSONObject request, final HashSet<String> keys, final long timestamp) {
        taskRunner.submit(new MergeTask(this, keys, request, timestamp));
    }

    public void postReset() {
        taskRunner.submit(new ResetTask(this));
    }

    public void postAppend(final JSONObject request, final HashSet<String> keys, final long timestamp) {
        // Takes the same arguments as postMerge but submits an OmidEventTask instead of a
        // MergeTask.
        taskRunner.submit(new OmidEventTask(this, keys, request, timestamp));
    }

    @Override
    @VisibleForTesting
    public JSONObject getJson() {
        return json;
    }

    @Override
    @VisibleForTesting
    public void setJson(final JSONObject json) {
        this.json = json;
    }

}
