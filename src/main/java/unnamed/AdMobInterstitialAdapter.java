/*
 * Wraps a Google Mobile Ads interstitial so the loader base class can load and show it. The
 * constructor sets the ad unit id from the ad spec and builds an InterstitialAdHolder around the
 * ad and the event listener. performLoad attaches that holder's listener and hands it the callback
 * before starting the load. show displays the ad only once it reports loaded and otherwise reports
 * an error through the error handler.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class AdMobInterstitialAdapter extends BaseAdLoader3 {
    /**
     * Field initializers run after the super constructor returns, so this sees the context that
     * constructor stored.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(context);
    private InterstitialAdHolder listener;

    public AdMobInterstitialAdapter(Context context, QueryToken queryToken, AdSpec adConfig,
            com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler,
            com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper eventListener) {
        super(context, adConfig, queryToken, errorHandler);
        // adConfig here is the base-class field that super filled in.
        interstitialAd.setAdUnitId(this.adConfig.getValue());
        listener = new InterstitialAdHolder(interstitialAd, eventListener);
    }

    @Override
    public void performLoad(AdCallback callback, AdRequest adRequest) {
        // The listener is attached and the callback handed over before loadAd, so load results
        // reach this callback.
        interstitialAd.setAdListener(listener.getAdListener());
        listener.onLoadRequested(callback);

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {
        if (interstitialAd.isLoaded()) {
            SpecialsBridge.interstitialAdShow(interstitialAd);
        } else {
            errorListener.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adConfig));
        }
    }
}
