/*
 * Builds Android Bundles from ad event fields and sends each bundle two ways: to the tracker from
 * EventHub, and as its toString text through an event builder from AdsManager that is finished at
 * once. Bundle keys and most event names come from StringFog.decrypt. logAdEvent adds the ad id
 * only when it is non-empty. logValueEvent uses the caller's name as the event name.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class AnalyticsReporter {

    public static final void logFullAdEvent(AdEvent event) {

        Bundle bundle = new Bundle();
        bundle.putString(StringFog.decrypt(""), event.placementId);
        bundle.putString(StringFog.decrypt(""), event.adType);
        bundle.putString(StringFog.decrypt(""), event.channel);
        bundle.putString(StringFog.decrypt(""), event.eventName);
        bundle.putString(StringFog.decrypt(""), event.adSource);
        bundle.putDouble(StringFog.decrypt(""), event.value);
        dispatchBundle(StringFog.decrypt(""), bundle);
        sendBundleLog(StringFog.decrypt(""), bundle);
    }

    public static final void logAdEvent(AdEvent event) {

        Bundle bundle = new Bundle();
        bundle.putDouble(StringFog.decrypt(""),
                event.value);
        bundle.putString(StringFog.decrypt(""), event.adSource);
        bundle.putString(StringFog.decrypt(""), event.adType);
        bundle.putString(StringFog.decrypt(""), event.channel);
        // A null or empty ad id is left out of the bundle, so the tracker gets no key for it.
        if (!TextUtils.isEmpty(event.adId)) {
            bundle.putString(StringFog.decrypt(""), event.adId);
        }
        dispatchBundle(StringFog.decrypt(""), bundle);
        sendBundleLog(StringFog.decrypt(""), bundle);
    }

    private static void sendBundleLog(String event, Bundle bundle) {
        // Each call starts a new builder and finishes it in the same call, so no builder state
        // carries over between events. The cast throws ClassCastException if the returned builder
        // is not a LoadRequest.
        EventBuilder taskEventBuilder = AdsManager.getInstance().newOfferwallRequest(event);
        taskEventBuilder.setDetail(bundle.toString());
        ((LoadRequest) taskEventBuilder).finishTask();
    }

    public static final void logValueEvent(String name, double value, String id) {
        Bundle bundle = new Bundle();
        bundle.putDouble(StringFog.decrypt(""), value);
        bundle.putString(StringFog.decrypt(""), id);
        // Both sinks get the same bundle under the same name, so the tracker and the task log
        // record matching data.
        dispatchBundle(name, bundle);
        sendBundleLog(name, bundle);
    }

    public static final void logValue(double value, String id) {
        Bundle bundle = new Bundle();
        bundle.putDouble(StringFog.decrypt(""), value);
        bundle.putString(StringFog.decrypt(""), id);
        dispatchBundle(StringFog.decrypt(""), bundle);
        sendBundleLog(StringFog.decrypt(""), bundle);
    }

    private static void dispatchBundle(String event, Bundle params) {
        EventHub.getInstance().getTracker().logEvent(event, params);
    }


}
