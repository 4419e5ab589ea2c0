package unnamed;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

/**
 * Base for AsyncTask subclasses that work on a JsonSource; the subclass supplies doInBackground.
 * On completion the registered TaskListener gets the task itself on the main thread, and the
 * String result is not passed on. executeWith runs the task on a caller-supplied pool.
 */
public abstract class JsonAsyncTask extends AsyncTask<Object, Void, String> {
    protected final JsonSource source;
    private TaskListener listener;

    public JsonAsyncTask(JsonSource source) {
        this.source = source;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onPostExecute(String s) {
        if (listener != null) {
            listener.onTaskFinished(this);
        }
    }

    public void executeWith(ThreadPoolExecutor threadPool) {
        executeOnExecutor(threadPool);
    }

    public interface JsonSource {
        JSONObject getJson();

        void setJson(JSONObject json);
    }

    public interface TaskListener {
        void onTaskFinished(JsonAsyncTask task);
    }
}
