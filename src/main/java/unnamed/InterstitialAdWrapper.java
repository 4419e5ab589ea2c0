/*
 * Wraps a Google Mobile Ads InterstitialAd for a SCAR adapter. The constructor sets the ad unit id
 * from adSpec and builds a listener holder. loadAd attaches that listener and registers the
 * callback before requesting an ad. show displays the ad only when it is loaded; otherwise it
 * reports an ad-not-loaded error.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.safedk.android.internal.special.SpecialsBridge;

public class InterstitialAdWrapper extends BaseAdWrapper {
    private InterstitialAdHolder listenerAdapter;
    /**
     * Field initializers run right after the superclass constructor returns, so context is read
     * once super(...) has run.
     */
    private InterstitialAd interstitialAd = new InterstitialAd(context);

    /**
     * Instantiates a new Interstitial ad wrapper.
     *
     * @param queryToken the query info
     * @param adSpec     the ad spec
     */
    public InterstitialAdWrapper(Context context, AdQueryToken queryToken, AdSpec adSpec,
                                 com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler,
                                 com.unity3d.scar.adapter.common.IScarInterstitialAdListenerWrapper scarAdListener) {
        super(context, adSpec, queryToken, errorHandler);

        interstitialAd.setAdUnitId(this.adSpec.getValue());

        listenerAdapter = new InterstitialAdHolder(interstitialAd, scarAdListener);
    }

    @Override
    public void loadAd(AdCallback adCallback, AdRequest adRequest) {

        // The listener is attached on every load, before the request, so this load's events reach
        // the holder.
        interstitialAd.setAdListener(listenerAdapter.getAdListener());

        // The callback is registered before loadAd, so a result that arrives quickly still finds
        // it.
        listenerAdapter.onLoadRequested(adCallback);

        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void show(Activity activity) {

        if (interstitialAd.isLoaded()) {
            SpecialsBridge.interstitialAdShow(interstitialAd);
        } else {
            // Calling show before loading finishes reports through errorHandler instead of
            // throwing.
            errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.AdNotLoadedError(adSpec));
        }
    }
}
