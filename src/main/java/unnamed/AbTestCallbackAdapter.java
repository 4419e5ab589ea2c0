/*
 * Adapts an AB listener to a boolean result callback. At construction it looks up the integer that
 * SdkManager holds for the A/B key, and each later result is forwarded to the listener only when
 * its key equals that integer.
 */
package unnamed;

import com.fire.game.StringCodec;

public class AbTestCallbackAdapter implements BooleanResultCallback {
    private AbListener listener;
    private String abKey;
    private int experimentKey;

    public static AbTestCallbackAdapter create(AbListener abTestCallbackListener, String abKey) {
        return new AbTestCallbackAdapter(abTestCallbackListener, abKey);
    }

    private AbTestCallbackAdapter(AbListener abTestCallbackListener, String abKey) {
        this.listener = abTestCallbackListener;
        this.abKey = abKey;
        // The lookup runs once, so a later change to the value SdkManager holds for abKey is not
        // seen by this adapter.
        this.experimentKey = SdkManager.getInstance().getIntValue(abKey);
    }

    @Override
    public void onResult(int key, boolean value) {
        Logger.debugMessage(StringCodec.decode(""), StringCodec.decode("") + abKey + StringCodec.decode("") + value);
        // Results for any other key, or when no listener was given, are only logged.
        if (experimentKey == key && listener != null) {
            listener.OnAbSuccess(abKey, value);
        }
    }
}
