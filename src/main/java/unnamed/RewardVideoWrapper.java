/*
 * Wraps a reward video handler and checks for a null handler before each call.
 */
package unnamed;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class RewardVideoWrapper {

    MBRewardVideoHandler handler;

    public RewardVideoWrapper(MBRewardVideoHandler handler) {
        this.handler = handler;
    }

    public void clearCache() {
        if (handler != null) {
            handler.clearVideoCache();
        }
    }

    /**
     * Returns true once show has been requested on the handler, or logs an error and returns false
     * when there is no handler.
     */
    public boolean show() {
        if (handler != null) {
            handler.show(StringFog.decrypt(""));
            return true;
        } else {
            Logger.error(StringFog.decrypt(""),
                StringFog.decrypt(""));
            return false;
        }
    }
}
