/*
 * Shows an AppLovin interstitial held as the AdHolder target. Callers set the public listener
 * fields and, optionally, dialog and ad before calling show. show copies the three listeners onto
 * dialog, then either renders the given ad or calls the target's own show.
 */
package unnamed;

import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class AppLovinInterstitialPresenter extends AdHolder<AppLovinInterstitialAdDialog> {

    /**
     * The constructor does not set this field; it is separate from the target passed to the
     * constructor.
     */
    public AppLovinInterstitialAdDialog dialog;
    public AppLovinAdDisplayListener displayListener;
    public AppLovinAdVideoPlaybackListener videoListener;
    public AppLovinAdClickListener clickListener;
    public AppLovinAd ad;

    public AppLovinInterstitialPresenter(AppLovinInterstitialAdDialog appLovinInterstitialAdDialog) {
        super(appLovinInterstitialAdDialog);

    }

    @Override
    protected void release() {
        // Only delegates to the parent, so the public fields keep their values after release.
        super.release();
    }

    @Override
    public void show() {
        // The listeners are attached to dialog, not to target. When dialog is null, target is
        // shown with whatever listeners it already has.
        if (dialog != null) {
            dialog.setAdClickListener(clickListener);
            dialog.setAdDisplayListener(displayListener);
            dialog.setAdVideoPlaybackListener(videoListener);
        }
        // With a preloaded ad, showAndRender displays that specific ad. Without one, the dialog's
        // plain show is used.
        if (ad != null) {
            target.showAndRender(ad);
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
        } else {
            target.show();
            Logger.debugMessage(StringFog.decrypt(""), StringFog.decrypt(""));
        }
    }

}
