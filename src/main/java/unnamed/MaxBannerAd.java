/*
 * Loads a banner through AppLovin MAX and routes its events into the base loader's flow. The view,
 * its activity, the wrapped holder, a show flag and one listener are static, so every instance
 * shares them. The listener forwards events to whichever instance last called loadAdView. The
 * first successful load wraps the view in a ReleasableHolder and hands it to handleResponse. Later
 * loads of the same view only report a show when pendingShow is set. reset clears the shared state
 * so that the next load builds a new view.
 */
package unnamed;

import android.app.Activity;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class MaxBannerAd extends BannerAdBase {

    private static ReleasableHolder adBanner;
    /**
     * Set once a display is reported or run2 is called, and cleared on hide, on display failure
     * and by reset. It stops handleDisplayed from reporting a show twice in a row.
     */
    private static boolean pendingShow = false;
    private static Activity activity;
    private static MaxAdView adView;
    private static AdViewListener listener = new AdViewListener();

    private static class AdViewListener implements MaxAdViewAdListener {
        MaxBannerAd owner;

        public void setOwner(MaxBannerAd ad) {
            owner = ad;
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            // Events that arrive before any loadAdView call have no owner and are dropped.
            if (owner == null) return;
            owner.handleLoaded(ad);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError maxError) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + maxError.getMessage());
            if (owner == null) return;
            owner.handleLoadFailed(s, maxError);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            if (owner == null) return;
            owner.handleDisplayed(ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            if (owner == null) return;
            owner.handleHidden(ad);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            if (owner == null) return;
            owner.handleClick(ad);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError maxError) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + maxError.getMessage());
            if (owner == null) return;
            owner.handleDisplayFailed(ad, maxError);
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
        }

    }

    private void handleClick(MaxAd ad) {
        updateAd(ad);
        notifyClicked();
    }

    private void handleHidden(MaxAd ad) {
        updateAd(ad);
        pendingShow = false;
    }

    public void reset() {
        pendingShow = false;
        adBanner = null;
        activity = null;
        adView = null;
    }

    private void handleLoaded(MaxAd ad) {
        updateAd(ad);
        // Only the first load after a reset delivers a response. On later onAdLoaded calls
        // adBanner is already set, so the base flow is not entered again.
        if (adBanner == null) {
            AdViewHolder holder = new AdViewHolder(this, adView);
            adBanner = new ReleasableHolder(holder);
            adBanner.setPlacementId(placementId);
            adBanner.setAdFormat(Style.max_banner);
            handleResponse(adBanner);
        }
        // When the banner is already marked visible, a reload counts as a new show.
        if (pendingShow) {
            notifyShown();
        }
    }

    private void handleDisplayed(MaxAd ad) {
        updateAd(ad);
        // Example: a first display with pendingShow false reports a show and sets the flag. A
        // second display with no hide in between reports nothing.
        if (!pendingShow) {
            notifyShown();
        }
        pendingShow = true;
    }

    @Override
    public void run2() {
        // Marks the banner as visible instead of taking the base CallbackHelper path. The next
        // load will then report a show, and the next display will not.
        pendingShow = true;
    }

    @Override
    protected void startAdLoad() {
        Activity activity = getActivity();
        if (activity == null) {
            failLoad(StringFog.decrypt(""));
        } else {
            loadAdView(activity);
        }
    }

    private void loadAdView(Activity activity) {
        // The view is rebuilt only when none exists or the activity has changed. Otherwise the
        // existing view is reused and simply reloaded.
        if (adView == null || activity != MaxBannerAd.activity) {
            MaxBannerAd.activity = activity;
            AppLovinSdkSettings settings = new AppLovinSdkSettings(activity);
            settings.setVerboseLogging(Logger.isEnabled());
            AppLovinSdk sdk = AppLovinSdk.getInstance(adContext.getSdkKey(), settings, activity);
            adView = new MaxAdView(placementId, sdk, activity);

            // The height is 50 dp converted to pixels, and a width of -1 is MATCH_PARENT.
            int heightPx = DensityUtils.dpToPx(50.0F);
            adView.setLayoutParams(new FrameLayout.LayoutParams(-1, heightPx));
            adView.setListener(listener);
        }
        // The owner is set on every load, so events reach the newest instance even when the view
        // is reused.
        listener.setOwner(this);
        adView.loadAd();
    }

    private void handleLoadFailed(String s, MaxError maxError) {
        failLoad(StringFog.decrypt("") + maxError.getMessage());
    }

    private void handleDisplayFailed(MaxAd ad, MaxError maxError) {
        // Clearing the flag lets the next display report a show again.
        pendingShow = false;
        failShow(maxError.getMessage());
    }
}
