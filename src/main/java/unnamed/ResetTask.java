/*
 * Clears the source's JSON in the background, so the next MergeTask publishes its payload whatever
 * the old state was.
 */
package unnamed;

/** Forgets the published state. */
public class ResetTask extends JsonAsyncTask {
    public ResetTask(JsonAsyncTask.JsonSource source) {
        super(source);
    }

    @Override
    protected String doInBackground(Object... args) {
        source.setJson(null);
        return null;
    }
}
