/*
 * Loads a rewarded AppLovin ad for `placementId` and reports the outcome to the base adapter.
 * `startAdLoad` builds SDK settings whose verbose logging follows `Logger.isEnabled()`, gets the
 * SDK instance for the key from `BuilderFactory`, and creates the interstitial. It wraps the
 * interstitial in an `IncentivizedAd` that carries reward, playback, display and click listeners.
 * The preload callback passes that wrapper to `handleResponse` on success or calls `onLoadFailed`
 * on failure. Later display events drive `onShown`, `handleRewarded`, `handleClosed` and
 * `handleClicked`.
 */
package unnamed;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.Map;

public class AppLovinRewardedAdapter extends AppLovinAdapter {
    /**
     * Set by whichever preload callback runs first; both callbacks return early once it is true,
     * so only one load outcome reaches the base adapter. Nothing in this class clears it.
     */
    private boolean adLoaded;

    private void onAdClicked(AppLovinAd appLovinAd) {
        handleClicked();
    }

    @Override
    protected void startAdLoad() {
        AppLovinSdkSettings applovinSdkSettings = new AppLovinSdkSettings(getContext());
        applovinSdkSettings.setVerboseLogging(Logger.isEnabled());
        AppLovinSdk sdk = AppLovinSdk.getInstance(BuilderFactory.getSdkKey(), applovinSdkSettings, getContext());
        AppLovinIncentivizedInterstitial incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(placementId, sdk);
        IncentivizedAd incentivizedAd = new IncentivizedAd(incentivizedInterstitial);
        incentivizedAd.context = getContext();
        // Reward callbacks only log; the reward itself is reported from `adHidden`, not from
        // verification here.
        incentivizedAd.rewardListener = new AppLovinAdRewardListener() {
            @Override
            public void userOverQuota(AppLovinAd appLovinAd, Map<String, String> map) {
                logDebug(StringFog.decrypt(""));
            }

            @Override
            public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                logDebug(StringFog.decrypt("") + errorCode);
            }

            @Override
            public void userRewardRejected(AppLovinAd appLovinAd, Map<String, String> map) {
                logDebug(StringFog.decrypt(""));
            }

            @Override
            public void userRewardVerified(AppLovinAd appLovinAd, Map<String, String> map) {
                logDebug(StringFog.decrypt(""));
            }
        };
        // Playback callbacks only log, so `percentViewed` and `fullyWatched` do not affect whether
        // a reward is reported.
        incentivizedAd.videoListener = new AppLovinAdVideoPlaybackListener() {
            @Override
            public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                logDebug(StringFog.decrypt(""));
            }

            @Override
            public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                logDebug(StringFog.decrypt(""));
            }
        };
        incentivizedAd.displayListener = new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
                logDebug(StringFog.decrypt(""));
                onShown();
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                logDebug(StringFog.decrypt(""));
                // On every close, a reward carrying a `Box` with a null value is reported first,
                // then the close; neither call depends on reward verification or on how much video
                // played.
                Box box = new Box();
                box.setValue(null);
                handleRewarded(box);
                handleClosed();
            }
        };
        // Clicks are routed through `onAdClicked` to the base adapter's `handleClicked`.
        incentivizedAd.clickListener = ad -> onAdClicked(ad);
        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                if (adLoaded) {
                    return;
                }
                logDebug(StringFog.decrypt(""));
                adLoaded = true;
                // Placement and format are attached only on success, just before the wrapper is
                // handed to `handleResponse`.
                incentivizedAd.setPlacementId(placementId);
                incentivizedAd.setAdFormat(adFormat);
                handleResponse(incentivizedAd);
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                if (adLoaded) {
                    return;
                }
                logDebug(StringFog.decrypt("") + errorCode);
                // A failure also sets the flag, so a later success callback for this load is
                // ignored.
                adLoaded = true;
                onLoadFailed(StringFog.decrypt("") + errorCode);
            }
        });
    }
}
