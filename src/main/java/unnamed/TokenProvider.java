/*
 * Builds a token from an app config value (empty by default) plus a fixed suffix, and runs an
 * optional callback task on request.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

public class TokenProvider {
    AbstractTask callback;

    public String getToken() {
        String value = AdsManager.getInstance().getConfig().getAppConfig().getValue(NaVqFF.Shkqas(""), "");
        return value + NaVqFF.Shkqas("");
    }

    public void notifyListener() {
        // Does nothing when no callback has been set.
        if (callback != null) {
            callback.run();
        }
    }
}
