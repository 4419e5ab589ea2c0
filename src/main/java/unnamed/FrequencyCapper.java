/*
 * Decides, for an id, whether to suppress, using ConfigParams from SdkManager and counters kept in
 * CounterPrefs. getValue returns 0 when no config exists; otherwise it returns the inherited
 * evaluate result if that result is non-zero. Failing both, once readCount reaches readTimeout, it
 * compares readCounter as a percentage of readCount against retryDelay. It returns 2 and calls
 * recordTrigger when that threshold is met. onExpired decrements both counters by one, and the
 * event hooks forward to EventSender.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class FrequencyCapper extends ThrottledTracker implements ValueStore {
    Context context;

    public FrequencyCapper(Context context) {
        this.context = context;
        this.store = new CounterPrefs(context, StringFog.decrypt(""));
    }

    @Override
    String getTag() {
        return StringFog.decrypt("");
    }

    @Override
    public int getValue(int i) {
        // state is reset on every call, so a result from an earlier id never carries over.
        this.state = 0;
        ConfigParams byIdType = SdkManager.getInstance().getByIdType(i, ConfigParams.class);
        if (byIdType == null) {
            return this.state;
        }
        // The config's maxRetries and connectTimeout feed the inherited windowMinutes and maxCount
        // that evaluate uses.
        this.windowMinutes = byIdType.maxRetries;
        this.maxCount = byIdType.connectTimeout;
        this.state = evaluate(i);
        if (this.state != 0) {
            return this.state;
        }
        int readCount = this.store.readCount(i);
        int i2 = byIdType.readTimeout;
        log(String.format(StringFog.decrypt(""), new Object[]{Integer.valueOf(i), Integer.valueOf(readCount), Integer.valueOf(i2)}));
        // With readTimeout 10 and readCount 4, this returns 0 without checking the ratio.
        if (readCount < i2) {
            return this.state;
        }
        int readCounter = this.store.readCounter(i);
        // With readCounter 3 and readCount 10, the result is 30. With retryDelay 25, 30 is at
        // least 25, so state becomes 2.
        int i3 = (int) (((float) readCounter) / ((float) readCount) * 100.0f);
        int i4 = byIdType.retryDelay;
        log(String.format(StringFog.decrypt(""), new Object[]{Integer.valueOf(i), Integer.valueOf(readCounter), Integer.valueOf(readCount), Integer.valueOf(i3), Integer.valueOf(i4)}));
        if (i3 >= i4) {
            log(StringFog.decrypt(""));
            this.state = 2;
            recordTrigger(i);
        }
        return this.state;
    }

    @Override
    void onSuppressed(int i) {
        EventSender.sendSimpleEvent(StringFog.decrypt(""), i, this.store.readSecondaryCount(i));
    }

    @Override
    void onExpired(int i) {
        super.onExpired(i);
        // Both counters drop by one when an entry expires, and the new values are logged.
        int addToCounter = this.store.addToCounter(i, -1);
        int addToCount = this.store.addToCount(i, -1);
        log(String.format(StringFog.decrypt(""), new Object[]{Integer.valueOf(addToCount), Integer.valueOf(addToCounter)}));
    }

    @Override
    void report(int i, int i2, int i3, int i4, int i5) {
        EventSender.sendTimedEvent(StringFog.decrypt(""), i, i2, i3, i4, i5);
    }

    @Override
    public boolean isEnabled() {
        // Always enabled; the capping decision rests on getValue alone.
        return true;
    }
}
