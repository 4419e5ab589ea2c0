/*
 * Loads an AdColony interstitial for the configured zone and relays its lifecycle to the base
 * loader's notify methods. startAdLoad checks the config value, builds an interstitial listener
 * and a reward listener, sets app options, registers the reward listener and then requests the ad.
 * Fill and no-fill are acted on at most once per request through the listener's own handled flag.
 * A reward is notified at most once per loader instance through the shared rewarded field, whether
 * it comes from the SDK reward callback or from closing the ad.
 */
package unnamed;

import android.text.TextUtils;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class AdColonyInterstitialLoader extends BaseAdLoader2 {
    /**
     * Both onReward and onClosed call rewardOnce, so an SDK reward followed by a close still gives
     * one notification; nothing here resets it, so an instance rewards at most once.
     */
    private boolean rewarded = false;

    public AdColonyInterstitialLoader() {
        super();
    }

    private void rewardOnce() {
        if (!rewarded) {
            rewarded = true;

            // The reward notification carries a Box whose value is null, so no amount or type from
            // the SDK reward is passed on.
            Box box = new Box();
            box.setValue(null);

            notifyReward(box);
        }
    }

    @Override
    protected void startAdLoad() {
        // TextUtils.isEmpty is true for null or "", so a missing config value reports a load error
        // before any listener is built or SDK call made.
        if (TextUtils.isEmpty(adConfig.getValue())) {
            onLoadError(StringFog.decrypt(""));
            return;
        }

        AdColonyInterstitialListener aciListener = new AdColonyInterstitialListener() {

            // Each startAdLoad creates a new listener, so this flag covers one request and lets
            // only the first of onRequestFilled or onRequestNotFilled take effect.
            boolean handled = false;

            @Override
            public void onClicked(AdColonyInterstitial ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ad.getZoneID());
                notifyClicked();
            }

            @Override
            public void onClosed(AdColonyInterstitial ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ad.getZoneID());
                // Closing also grants the reward, so a close with no SDK reward callback still
                // notifies once.
                rewardOnce();

                notifyClosed();
            }

            @Override
            public void onExpiring(AdColonyInterstitial ad) {
                notifyExpiring(StringFog.decrypt(""));
                // When shouldReload is set, expiry is also reported as a failure after the
                // expiring notification.
                if (shouldReload.get()) {
                    notifyFailure(StringFog.decrypt(""));
                }
            }

            @Override
            public void onOpened(AdColonyInterstitial ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ad.getZoneID());
                notifyOpened();
            }

            @Override
            public void onRequestFilled(AdColonyInterstitial ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ad.getZoneID());

                if (handled) {
                    return;
                }
                handled = true;

                // The filled ad is wrapped with this loader, the placement id as zone id and the
                // load listener before it goes to notifyLoaded.
                InterstitialWrapper c = new InterstitialWrapper(ad);
                c.setAdLoader(AdColonyInterstitialLoader.this);
                c.setZoneId(placementId);
                c.setListener(loadListener);

                notifyLoaded(c);
            }

            @Override
            public void onRequestNotFilled(AdColonyZone zone) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + zone.getZoneID());

                if (handled) {
                    return;
                }
                handled = true;

                onLoadError(StringFog.decrypt(""));

                // The reward listener registered in startAdLoad is removed on no-fill.
                AdColony.removeRewardListener();
            }
        };

        AdColonyInterstitialLoader loader = this;
        AdColonyRewardListener aciRewardListener = rewardItem -> {
            loader.onReward(rewardItem);
        };

        AdColonyAppOptions options = new AdColonyAppOptions();
        // Orientation 0 is applied through app-wide options before every request.
        options.setAppOrientation(0);
        AdColony.setAppOptions(options);

        // The reward listener is set through a static AdColony call before the request, so it is
        // registered independently of the interstitial listener.
        AdColony.setRewardListener(aciRewardListener);
        AdColony.requestInterstitial(placementId, aciListener);
    }

    private void onReward(AdColonyReward rewardItem) {
        Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + rewardItem.getZoneID());
        rewardOnce();
    }
}
