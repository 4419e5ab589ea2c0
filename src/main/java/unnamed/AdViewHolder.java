/*
 * Pairs a MaxAdView with its MaxBannerAd listener so that destroy can stop refresh, hide and
 * destroy the view, then reset the listener.
 */
package unnamed;

import android.view.View;

import com.applovin.mediation.ads.MaxAdView;

public class AdViewHolder {
    public MaxAdView adView;
    MaxBannerAd listener;

    public AdViewHolder(MaxBannerAd listener, MaxAdView maxAdView) {
        this.adView = maxAdView;
        this.listener = listener;
    }

    public void destroy() {
        if (adView != null) {
            adView.stopAutoRefresh();
            adView.setVisibility(View.GONE);
            adView.destroy();
            // Cleared so a repeated destroy skips the view and only resets the listener.
            adView = null;
        }
        if (listener != null) {
            listener.reset();
        }
    }
}
