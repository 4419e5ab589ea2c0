/*
 * Builds analytics requests from AdsManager's native request factory and sets their status and
 * reason. The timed variant also adds three integer extras. Each request is then cast to
 * LoadRequest and finishTask is called on it.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class EventSender {

    public static void sendTimedEvent(String eventName, int status, int reason, int firstExtra, int secondExtra, int thirdExtra) {
        AdsManager manager = AdsManager.getInstance();
        // The cast below requires newNativeRequest to return a LoadRequest, or a
        // ClassCastException is thrown before finishTask runs.
        EventBuilder request = manager.newNativeRequest(eventName);
        request.setStatus(status);
        request.setReason(reason);
        request.put(StringFog.decrypt(""), firstExtra);
        request.put(StringFog.decrypt(""), secondExtra);
        request.put(StringFog.decrypt(""), thirdExtra);
        ((LoadRequest) request).finishTask();
    }

    public static void sendSimpleEvent(String eventName, int status, int reason) {
        EventBuilder request = AdsManager.getInstance().newNativeRequest(eventName);
        request.setStatus(status);
        request.setReason(reason);
        ((LoadRequest) request).finishTask();
    }
}
