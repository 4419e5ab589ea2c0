/*
 * Implements ValueStore with fixed answers: every value reads 0, writes are dropped, and it
 * reports itself disabled.
 */
package unnamed;

import android.content.Context;

/** The second frequency-cap store, which is not in use: it flags nothing. */
public class PlaceholderAdapter implements ValueStore {
    /**
     * The context is not kept.
     */
    public PlaceholderAdapter(Context context) {
    }

    @Override
    public int getValue(int id) {
        return 0;
    }

    @Override
    public void setFlags(int id) {
    }

    @Override
    public void setValue(int id) {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }
}
