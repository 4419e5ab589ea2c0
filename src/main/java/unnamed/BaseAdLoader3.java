/*
 * Abstract base for ad loaders that build an ad request from a stored query token and ad spec,
 * then pass it to a subclass's performLoad. Without a token it reports QueryNotFoundError through
 * the error handler instead of loading.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

public abstract class BaseAdLoader3 implements AdPresenter {
    protected Context context;
    protected AdSpec adConfig;
    protected QueryToken adLoadCallback;
    protected com.unity3d.scar.adapter.common.IAdsErrorHandler errorListener;

    public BaseAdLoader3(Context context, AdSpec adConfig, QueryToken adLoadCallback,
                         com.unity3d.scar.adapter.common.IAdsErrorHandler errorListener) {
        this.context = context;
        this.adConfig = adConfig;
        this.adLoadCallback = adLoadCallback;
        this.errorListener = errorListener;
    }

    public void loadAd(AdCallback listener) {
        if (adLoadCallback != null) {
            // Combines the token's query info with the spec's format into an AdInfo, which is
            // attached to the AdRequest.
            AdInfo scarAd = new AdInfo(adLoadCallback.getQueryInfo(), adConfig.getFormat());
            AdRequest adRequest = new AdRequest.Builder().setAdInfo(scarAd).build();
            performLoad(listener, adRequest);
        } else {
            errorListener.handleError(com.unity3d.scar.adapter.common.GMAAdsError.QueryNotFoundError(adConfig));
        }
    }

    /**
     * Called only when a query token exists, with the caller's listener and the request that was
     * just built.
     */
    protected abstract void performLoad(final AdCallback listener, AdRequest adRequest);
}
