/*
 * Tracks three values per counter id: the last adapter name seen, the time of the last close or
 * reward, and the number of shows on the current day. Each change is written to a Preferences
 * store named after the id. The constructor registers the object with EventDispatcher for that id
 * and loads the saved values, so ad callbacks then drive the counts: a show raises the daily
 * count, and a close or reward stamps the time. A separate in-memory index starts at -1, is
 * stepped by advance, is set by setIndex and is not persisted.
 */
package unnamed;

import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Calendar;

public class DailyCounter implements AdLoadCallback {
    static {
        StringFog.decrypt("");
    }

    private static final String keyLastValue = StringFog.decrypt("");
    private static final String keyLastTime = StringFog.decrypt("");
    private static final String keyDay = StringFog.decrypt("");
    private static final String keyCount = StringFog.decrypt("");

    Preferences store;
    private String id;

    /**
     * -1 means inactive, and advance leaves it there until setIndex gives a start.
     */
    private int index = -1;
    private long lastTimestamp;
    private int lastDay;
    private int dailyCount;

    public DailyCounter(int counterId) {
        EventDispatcher.getInstance().addListener(counterId, this);
        store = InstanceCache.getInstance(AdSdkManager3.getAppContext(), StringFog.decrypt("") + counterId);
        this.id = store.getString(StringFog.decrypt(""), "");
        this.lastTimestamp = store.getLong(StringFog.decrypt(""), 0L);
        this.lastDay = store.getInt(StringFog.decrypt(""), 0);
        this.dailyCount = store.getInt(StringFog.decrypt(""), 0);
    }

    /**
     * Days are compared by day of year alone. On a new day the stored day is updated and the count
     * restarts at 1 for this show.
     */
    private void incrementDaily() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (today == lastDay) {
            dailyCount++;
            setDailyCount(dailyCount);
        } else {
            lastDay = today;
            store.putInt(keyDay, today);
            setDailyCount(1);
        }
    }

    private void updateTimestamp() {
        lastTimestamp = System.currentTimeMillis();
        store.putLong(keyLastTime, lastTimestamp);
    }

    /**
     * When the day of year differs from lastDay, this stores the new day and resets the count to 0
     * before returning it, so an earlier day's count is reported as 0.
     */
    public int getDailyCount() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        if (today != lastDay) {
            store.putInt(keyDay, today);
            setDailyCount(0);
        }
        return dailyCount;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    private void setId(String newId) {
        // Skips the store write when the name is unchanged. TextUtils.equals also treats two nulls
        // as equal.
        if (TextUtils.equals(newId, this.id)) {
            return;
        }
        this.id = newId;
        store.putString(keyLastValue, newId);
    }

    private void setDailyCount(int count) {
        this.dailyCount = count;
        store.putInt(keyCount, count);
    }

    /**
     * Example with max 3: index 2 becomes 3, and index 3 becomes 4, which exceeds max and wraps to
     * -1.
     */
    public int advance(int max) {
        if (this.index != -1) {
            this.index++;
            if (this.index > max) {
                this.index = -1;
            }
        }
        return this.index;
    }

    public int setIndex(int newIndex) {
        this.index = newIndex;
        return newIndex;
    }

    @Override
    public void onAdShown(AdSessionTracker tracker) {
        setId(tracker.getAdapterName());
        incrementDaily();
    }

    @Override
    public void onAdClosed(AdSessionTracker tracker) {
        setId(tracker.getAdapterName());
        updateTimestamp();
    }

    @Override
    public void onAdClicked(AdSessionTracker tracker) {
    }

    @Override
    public void onLoadResult(AdSessionTracker tracker) {
    }

    @Override
    public void onAdRewarded(AdSessionTracker tracker, Box box) {
        setId(tracker.getAdapterName());
        updateTimestamp();
    }

    @Override
    public void onError(AdSessionTracker tracker, AdError err) {
    }

    @Override
    public void onAdFailed(AdError err) {
    }
}
