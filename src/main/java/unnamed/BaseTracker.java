package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

/** A running total kept across starts: the total so far and the part not reported yet. */
public class BaseTracker {
    protected final Preferences store;
    protected double lastValue;
    protected double pendingValue;

    public BaseTracker(Context context) {
        store = InstanceCache.getInstance(context, StringFog.decrypt(""));
        lastValue = Double.longBitsToDouble(store.getLong(StringFog.decrypt(""), 0L));
        pendingValue = Double.longBitsToDouble(store.getLong(StringFog.decrypt(""), 0L));
    }

    protected void saveLastValue(double value) {
        store.putLong(StringFog.decrypt(""), Double.doubleToRawLongBits(value));
    }

    protected void persist(double pending) {
        store.putLong(StringFog.decrypt(""), Double.doubleToRawLongBits(pending));
    }
}
