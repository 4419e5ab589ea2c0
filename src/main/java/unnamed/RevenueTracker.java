/*
 * Accumulates ad revenue and reports analytics events when the running total crosses any of up to
 * five remote-config thresholds, and whenever the unreported pending amount reaches 0.01.
 * Thresholds are read at construction and read again on a later trackRevenue if none were
 * positive. lastValue and pendingValue come from BaseTracker and are saved after every event
 * through saveLastValue and persist.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.HashMap;
import java.util.Map;

public class RevenueTracker extends BaseTracker {
    /**
     * Holds only positive thresholds. HashMap order means thresholds crossed by the same event are
     * reported in no fixed order.
     */
    Map<String, Double> thresholds = new HashMap();

    public RevenueTracker(Context context) {
        super(context);
        loadThresholds();
    }

    private void loadThresholds() {
        com.google.firebase.remoteconfig.qHrWWi remoteConfig = EventHub.getInstance().getRemoteConfig();
        double firstThreshold = remoteConfig.SC(StringFog.decrypt(""));
        double secondThreshold = remoteConfig.SC(StringFog.decrypt(""));
        double thirdThreshold = remoteConfig.SC(StringFog.decrypt(""));
        double fourthThreshold = remoteConfig.SC(StringFog.decrypt(""));
        double fifthThreshold = remoteConfig.SC(StringFog.decrypt(""));
        // A zero or negative value leaves that key out, so thresholds that are not set are
        // skipped.
        if (firstThreshold > 0.0d) {
            thresholds.put(StringFog.decrypt(""), Double.valueOf(firstThreshold));
        }
        if (secondThreshold > 0.0d) {
            thresholds.put(StringFog.decrypt(""), Double.valueOf(secondThreshold));
        }
        if (thirdThreshold > 0.0d) {
            thresholds.put(StringFog.decrypt(""), Double.valueOf(thirdThreshold));
        }
        if (fourthThreshold > 0.0d) {
            thresholds.put(StringFog.decrypt(""), Double.valueOf(fourthThreshold));
        }
        if (fifthThreshold > 0.0d) {
            thresholds.put(StringFog.decrypt(""), Double.valueOf(fifthThreshold));
        }
        Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt("") + this.thresholds);
        AdMetricsLogger.logMetrics(this.thresholds);
    }

    public void trackRevenue(AdEvent adEvent) {
        // An empty map triggers another remote config read before the event is processed.
        if (thresholds.size() == 0) {
            loadThresholds();
        }
        Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), new Object[]{adEvent.toString()}));
        AnalyticsReporter.logAdEvent(adEvent);
        AnalyticsReporter.logFullAdEvent(adEvent);
        // For example, with lastValue 0.9 and an event of 0.2, newTotal is 1.1.
        double newTotal = this.lastValue + adEvent.value;
        Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), new Object[]{Double.valueOf(adEvent.value), Double.valueOf(this.lastValue), Double.valueOf(newTotal)}));
        // Report every threshold that this event pushes the running total past
        for (Map.Entry<String, Double> next : this.thresholds.entrySet()) {
            double doubleValue = ((Double) next.getValue()).doubleValue();
            double previousTotal = this.lastValue;
            // lastValue still holds the pre-event total, because it is updated only after the
            // loop. A threshold of 1.0 passes because 0.9 < 1.0 and 1.1 >= 1.0, and it is not
            // reported again from 1.1 onward.
            if (previousTotal < doubleValue && newTotal >= doubleValue) {
                AnalyticsReporter.logValueEvent((String) next.getKey(), doubleValue, adEvent.currency);
                Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), new Object[]{Double.valueOf(doubleValue), next.getKey()}));
            }
        }
        this.lastValue = newTotal;
        saveLastValue(newTotal);
        double newPending = this.pendingValue + adEvent.value;
        this.pendingValue = newPending;
        // For example, pending 0.004 plus 0.003 gives 0.007, which stays pending; adding 0.005
        // more gives 0.012, which is logged and reset to 0. The current event's currency is used
        // even for amounts carried over from earlier events.
        if (newPending >= 0.01d) {
            AnalyticsReporter.logValue(this.pendingValue, adEvent.currency);
            Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), new Object[]{Double.valueOf(this.pendingValue), StringFog.decrypt("")}));
            this.pendingValue = 0.0d;
        } else {
            Logger.debugMessage(StringFog.decrypt(""), String.format(StringFog.decrypt(""), new Object[]{Double.valueOf(this.pendingValue)}));
        }
        // Saved whether or not it was reset, so a reported amount persists as 0.
        persist(this.pendingValue);
    }
}
