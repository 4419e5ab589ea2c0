package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class CounterPrefs {
    Context context;
    String prefix;

    Preferences primaryStore;
    Preferences secondaryStore;

    public CounterPrefs(Context context, String prefix) {
        this.context = context;
        this.prefix = prefix;

        primaryStore = InstanceCache.getInstance(context, buildKey(StringFog.decrypt("")));
        secondaryStore = InstanceCache.getInstance(this.context, buildKey(StringFog.decrypt("")));

        // A missing start time reads as 0L, which is not today, so the first construction also
        // clears and stamps the primary store.
        long startTime = primaryStore.getLong(buildKey(StringFog.decrypt("")), 0L);
        boolean isToday = DateUtils.isToday(startTime);

        // Daily counters are reset once the stored start time is no longer today
        if (!isToday) {
            // Clearing removes every key in the primary store, the old start time included, before
            // the new start time is written.
            primaryStore.clear();
            primaryStore.putLong(buildKey(StringFog.decrypt("")), System.currentTimeMillis());
        }
    }

    public int readCount(int type) {
        return primaryStore.getInt(buildKey(type, StringFog.decrypt("")), 0);
    }

    public int readCounter(int type) {
        return primaryStore.getInt(buildKey(type, StringFog.decrypt("")), 0);
    }

    public void setTimestamp(int type, long time) {
        primaryStore.putLong(buildKey(type, StringFog.decrypt("")), time);
    }

    public int readSecondaryCount(int type) {
        return secondaryStore.getInt(buildKey(type, StringFog.decrypt("")), 0);
    }

    public int readStoredCount(int type) {
        return primaryStore.getInt(buildKey(type, StringFog.decrypt("")), 0);
    }

    public void incrementSecondary(int type) {
        int current = readSecondaryCount(type);
        secondaryStore.putInt(buildKey(type, StringFog.decrypt("")), current + 1);
    }

    public int addToCounter(int type, int add) {
        // A negative add can lower the value but not below zero: a stored 2 with an add of -5
        // writes and returns 0.
        int val = Math.max(0, readCounter(type) + add);
        primaryStore.putInt(buildKey(type, StringFog.decrypt("")), val);
        return val;
    }

    public long getTimestamp(int type) {
        return primaryStore.getLong(buildKey(type, StringFog.decrypt("")), 0L);
    }

    public int addToStored(int type, int add) {
        int val = Math.max(0, readStoredCount(type) + add);
        primaryStore.putInt(buildKey(type, StringFog.decrypt("")), val);
        return val;
    }

    public int addToCount(int type, int add) {
        int val = Math.max(0, readCount(type) + add);
        primaryStore.putInt(buildKey(type, StringFog.decrypt("")), val);
        return val;
    }

    public String buildKey(int type, String suffix) {
        // The type is appended as decimal text, so prefix "a", type 12 and suffix "x" give the key
        // "a12x".
        return prefix + type + suffix;
    }

    public String buildKey(String suffix) {
        return prefix + suffix;
    }

}
