/*
 * Holds only an IronSource demand-only instance id, ignoring the passed ad object, and shows
 * through ShowableAd.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class DemandOnlyInterstitial implements ShowableAd {

    private String instanceId;

    public DemandOnlyInterstitial(IronSourceInterstitialAd ad, @Nullable String instanceId) {
        this.instanceId = instanceId;
    }

    /**
     * Nothing to free, since only the id is held.
     */
    public void release() {
    }

    public void show() {
        AdLogger.logInfo(StringFog.decrypt("") + instanceId + StringFog.decrypt(""));
        // A null id from the constructor is passed straight through.
        IronSource.showISDemandOnlyInterstitial(instanceId);
    }
}
