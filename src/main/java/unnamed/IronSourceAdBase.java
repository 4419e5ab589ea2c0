/*
 * Base for IronSource demand-only loaders. It starts the SDK for interstitial and rewarded video
 * with the context's option string and checks for a class before loading. It also rejects short
 * placement ids for the IronSource full-screen and rewarded formats.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public abstract class IronSourceAdBase extends AdLoaderBase {
    /**
     * Static, so every IronSource loader in the process shares one value.
     */
    protected static boolean initialized = false;

    protected void initIronSource(Activity activity) {
        IronSource.initISDemandOnly(activity, adContext.getOptionString(),
                IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO);
    }

    @Override
    protected boolean checkDependencies() {
        try {
            String s = StringFog.decrypt("");
            // An empty class name skips the check. Any Throwable from the lookup, including a
            // missing class, makes load end early with a null result.
            if (!TextUtils.isEmpty(s)) {
                Class.forName(s);
            }
        } catch (Throwable e) {
            logDebug(StringFog.decrypt("") + e.getMessage());
            return false;
        }
        return true;
    }

    @Override
    protected boolean isPlacementValid() {
        Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
        // Ids of three characters or fewer are rejected only for the two IronSource full-screen
        // formats. For example, "abc" fails for those but passes for others. An exception from the
        // format checks also rejects the id.
        if (TextUtils.isEmpty(placementId) || placementId.length() <= 3) {
            try {
                if (adFormat.isIronsourceFull() || adFormat.isIronsourceRewardVideo()) {
                    Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
                    return false;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
