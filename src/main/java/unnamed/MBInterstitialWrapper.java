/*
 * Holds an MBInterstitialHandler and shows it on request. showAd returns true once show has been
 * called, and returns false after logging an error when the handler is null. release does nothing.
 */
package unnamed;

import com.mbridge.msdk.out.MBInterstitialHandler;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class MBInterstitialWrapper {
    MBInterstitialHandler handler;

    public MBInterstitialWrapper(MBInterstitialHandler instance) {
        this.handler = instance;
    }

    public boolean showAd() {
        if (handler != null) {
            handler.show();
            return true;
        }
        Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
        return false;
    }

    public void release() {
    }
}
