/*
 * Loads two doubles from the tracker preferences at construction and writes each back when asked.
 */
package unnamed;

import android.content.Context;

/** A running total kept across starts: the total so far and the part not reported yet. */
public class BaseTracker {
    private static final String STORE = "tracker";
    private static final String LAST = "last_value";
    private static final String PENDING = "pending_value";
    protected final Preferences store;
    protected double lastValue;
    protected double pendingValue;

    public BaseTracker(Context context) {
        store = InstanceCache.getInstance(context, STORE);
        // Doubles are kept as raw bits in a long preference; a missing key gives 0L, which reads
        // back as 0.0.
        lastValue = Double.longBitsToDouble(store.getLong(LAST, 0L));
        pendingValue = Double.longBitsToDouble(store.getLong(PENDING, 0L));
    }

    protected void saveLastValue(double value) {
        // Writes the store only; the lastValue field is not changed here.
        store.putLong(LAST, Double.doubleToRawLongBits(value));
    }

    protected void persist(double pending) {
        store.putLong(PENDING, Double.doubleToRawLongBits(pending));
    }
}
