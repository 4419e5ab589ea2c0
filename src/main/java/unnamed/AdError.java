/*
 * Pairs an int code with a message. The four constants use codes 1 to 4, and errors built from a
 * message alone use -1.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

/** Why an ad did not load or show: a code and a message. */
public class AdError {
    private static final int GENERIC = -1;
    public static final AdError NOT_INITIALIZED = new AdError(1, StringFog.decrypt(""));
    public static final AdError EXPIRED = new AdError(2, StringFog.decrypt(""));
    public static final AdError NO_FILL = new AdError(3, StringFog.decrypt(""));
    public static final AdError DESTROYED = new AdError(4, StringFog.decrypt(""));

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static AdError fromMessage(String message) {
        // For example, fromMessage("timeout") prints as "-1 timeout".
        return new AdError(GENERIC, message);
    }

    public static AdError create(String message) {
        // Same result as fromMessage.
        return fromMessage(message);
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // A null message prints as "null" after the code.
        return code + " " + message;
    }
}
