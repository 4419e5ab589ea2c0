/*
 * Decides per index whether an action is allowed, using counts and a timestamp from a CounterPrefs
 * store. When the stored count reaches maxCount, evaluate() sets state 1 and records a trigger
 * that opens a cooldown window. While that window is open it sets state 2 and calls onSuppressed.
 * Once the window has passed it clears the timestamp and calls onExpired. state is a field that
 * evaluate never sets back to 0, so the final return gives whatever an earlier call left.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public abstract class ThrottledTracker implements ValueStore {
    int maxCount;
    int windowMinutes;
    CounterPrefs store;
    int state = 0;

    protected int evaluate(int index) {
        if (!isEnabled()) {
            return state;
        }
        int count = store.readStoredCount(index);
        log(String.format(StringFog.decrypt(""), index, count, maxCount));
        // A maxCount of 0 or less turns off the count limit, so only the time window applies.
        if (maxCount > 0 && count >= maxCount) {
            log(StringFog.decrypt(""));
            state = 1;
            recordTrigger(index);
            return state;
        }
        long millis = store.getTimestamp(index);
        long now = System.currentTimeMillis();
        if (Logger.isEnabled()) {
            log(String.format(StringFog.decrypt(""), index, millis == 0 ? StringFog.decrypt("") : DateUtils.formatMillisDefault(millis), DateUtils.formatMillisDefault(now), windowMinutes));
        }
        if (millis != 0) {
            // windowMinutes * 60000L is computed as a long. For example, windowMinutes 30 after a
            // trigger at time t suppresses calls until t + 1800000 ms.
            if (now < millis + windowMinutes * 60000L) {
                log(StringFog.decrypt(""));
                state = 2;
                onSuppressed(index);
                return state;
            }
            // With the timestamp at 0, later calls skip the window check until recordTrigger sets
            // a new timestamp.
            store.setTimestamp(index, 0);
            log(String.format(StringFog.decrypt("")));
            onExpired(index);
        }
        return state;
    }

    @Override
    public void setValue(int index) {
        if (!isEnabled()) {
            return;
        }
        int value = store.addToCount(index, 1);
        int value2 = store.addToStored(index, 1);
        log(String.format(StringFog.decrypt(""), index, value, value2));
    }

    public void log(String message) {
        Logger.debugMessage(StringFog.decrypt(""), getTag() + message);
    }

    @Override
    public void setFlags(int index) {
        if (!isEnabled()) {
            return;
        }
        int value2 = store.addToCounter(index, 1);
        log(String.format(StringFog.decrypt(""), index, value2));
    }

    /**
     * Counts the trigger and starts the cooldown window by storing the current time as the index's
     * timestamp.
     */
    protected void recordTrigger(int index) {
        store.incrementSecondary(index);
        store.setTimestamp(index, System.currentTimeMillis());

        int secondaryCount = store.readSecondaryCount(index);
        int count = store.readCount(index);
        int counter = store.readCounter(index);

        // When called from evaluate, state is already 1 here, so the trigger is always reported.
        if (state != 0) {
            report(index, state, secondaryCount, count, counter);
        }
        if (Logger.isEnabled()) {
            long timestamp = store.getTimestamp(index);
            log(String.format(StringFog.decrypt(""), index, secondaryCount, timestamp == 0 ? StringFog.decrypt("") : DateUtils.formatMillisDefault(timestamp)));
        }
    }

    abstract String getTag();

    void onExpired(int index) {}

    abstract void report(int index, int state, int secondaryCount, int count, int counter);

    abstract void onSuppressed(int index);
}
