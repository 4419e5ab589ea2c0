/*
 * loadAd(AdCallback) turns the query info held for the ad spec into a GMA AdRequest and passes it
 * to the subclass's loadAd(AdCallback, AdRequest). Without a query token it reports
 * QueryNotFoundError to the error handler instead.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.AdInfo;

/** The base of a bidding ad that loads with the query collected for its ad unit, or reports that it has none. */
public abstract class BaseAdWrapper implements AdPresenter {
    protected Context context;
    protected AdSpec adSpec;
    protected AdQueryToken queryToken;
    protected com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler;

    public BaseAdWrapper(Context context, AdSpec adSpec, AdQueryToken queryToken,
                         com.unity3d.scar.adapter.common.IAdsErrorHandler errorHandler) {
        this.context = context;
        this.adSpec = adSpec;
        this.queryToken = queryToken;
        this.errorHandler = errorHandler;
    }

    public void loadAd(AdCallback callback) {
        if (queryToken != null) {
            // AdInfo pairs the collected query info with the spec's ad format.
            AdInfo adInfo = new AdInfo(queryToken.getQueryInfo(), adSpec.getFormat());
            loadAd(callback, new AdRequest.Builder().setAdInfo(adInfo).build());
        } else {
            // The callback is not called on this path; only the error handler hears of the
            // failure.
            errorHandler.handleError(com.unity3d.scar.adapter.common.GMAAdsError.QueryNotFoundError(adSpec));
        }
    }

    public abstract void loadAd(AdCallback adCallback, AdRequest adRequest);
}
