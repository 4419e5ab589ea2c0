/*
 * Sends analytics events about config requests through AdsManager. Each report method passes its
 * values, in order, to send, which opens one native request, puts every value under the same key
 * and finishes the event. When AdsManager has no instance, nothing is sent.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

/** Analytics events of the config requests: what was asked, what came back, what failed. */
public final class AdReporter {

    private static void send(Object... values) {
        AdsManager manager = AdsManager.getInstance();
        if (manager == null) {
            return;
        }
        // Every report uses the same event name and value key, so reports differ only in how many
        // values they carry and in what order.
        LoadRequest event = manager.newNativeRequest(NaVqFF.Shkqas(""));
        for (Object value : values) {
            event.put(NaVqFF.Shkqas(""), value);
        }
        event.finishTask();
    }

    // A slot whose config took long to make.
    public static void report(String slotId, String timeCost) {
        send(slotId, timeCost);
    }

    // The slots that came with group data, their groups, and where the answer came from.
    public static void report(String slots, String slotGroups, String groups, boolean retry, boolean cached) {
        send(slots, slotGroups, groups, retry, cached);
    }

    // A request: its ids, the access value and the network it went out on; or slots without data.
    public static void report(String ids, String access, String ssid) {
        send(ids, access, ssid);
    }

    public static void reportError(String message, String ids, String code) {
        send(message, ids, code);
    }

    public static void reportErrorCode(int code) {
        // The code is boxed and sent as the only value.
        send(code);
    }

    public static void reportFailure(String message, String ids, String extra) {
        send(message, ids, extra);
    }
}
