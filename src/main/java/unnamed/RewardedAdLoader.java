package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class RewardedAdLoader extends BannerAdBase {
    /**
     * Shared handler for retry posts; clearing its queue at the start of each load and after the
     * last retry drops retries still pending.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    RewardHelper rewardHelper;
    private boolean rewardGranted = false;
    private boolean flowEnded = false;
    private boolean errorReported = false;
    private int retryCount = 0;

    /**
     * onAdHidden and the click path can both end the flow; the flag lets notifyClosed run only on
     * the first of them.
     */
    private void handleAdEnd() {
        if (!flowEnded) {
            notifyClosed();
            flowEnded = true;
        }
    }

    /**
     * Video completion and onUserRewarded can both arrive for one view; the flag makes tracking
     * and notifyReward happen once.
     */
    private void onRewardEarned(MaxAd ad) {
        if (!rewardGranted) {
            rewardGranted = true;
            trackAd(ad);
            notifyReward(new Box());
        }
    }

    private void checkActivityAndLoad() {
        ExceptionActivity.IActivityCheckLisenter checkLisenter = new ExceptionActivity.IActivityCheckLisenter() {
            @Override
            public void onFail() {
                notifyLoadFailed(StringFog.decrypt(""));
            }

            @Override
            public void onOk(Activity activity) {
                loadRewardedAd(activity);
            }
        };

        Activity activity = getActivity();
        if (activity == null) {
            // With no held Activity, the app context goes to ExceptionActivity along with the
            // listener, whose onOk starts the load and whose onFail reports a load failure.
            ExceptionActivity.checkActivity(BuilderFactory.getAppContext(), checkLisenter);
        } else {
            checkLisenter.onOk(activity);
        }
    }

    @Override
    protected void startAdLoad() {
        // Posting to the main looper runs the Activity lookup and SDK setup on the main thread
        // whatever thread called startAdLoad.
        new Handler(Looper.getMainLooper()).post(this::checkActivityAndLoad);
    }

    @Override
    public void showAd() {
        // Before any ad has loaded there is no helper, so showing does nothing.
        if (rewardHelper == null) {
            return;
        }
        // Rebinding makes the helper use whatever callback getAdCallback returns at show time.
        rewardHelper.bindCallback(getAdCallback());
    }

    private void loadRewardedAd(Activity activity) {
        log(StringFog.decrypt("") + activity);
        mainHandler.removeCallbacksAndMessages(null);
        errorReported = false;
        retryCount = 0;

        AppLovinSdkSettings settingsg = new AppLovinSdkSettings(activity);
        // Verbose SDK logging follows whether the app's Logger is enabled.
        settingsg.setVerboseLogging(Logger.isEnabled());
        AppLovinSdk applovinSdk = AppLovinSdk.getInstance(BuilderFactory.getSdkKey(), settingsg, activity);


        final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(adUnitId, applovinSdk, activity);

        rewardedAd.setListener(new MaxRewardedAdListener() {

            private void retryLoad(long delayMillis, MaxRewardedAd maxRewardedAd) {
                log(StringFog.decrypt("") + delayMillis + StringFog.decrypt(""));
                // delayMillis is only logged; the wait has already happened through postDelayed.
                maxRewardedAd.loadAd();
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                trackAd(maxAd);

                // Every successful load, retries included, replaces any earlier helper with a new
                // one.
                rewardHelper = new RewardHelper(rewardedAd);

                AdHolder adHolder = rewardHelper;
                adHolder.setPlacementId(adUnitId);
                adHolder.setAdFormat(Style.applovin_rewards_vedio);
                rewardHelper.bindCallback(getAdCallback());
                rewardHelper.setLoadedAd(maxAd);

                notifyLoaded(rewardHelper);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + error.getMessage() + StringFog.decrypt("") + error.getAdLoadFailureInfo());

                // Only the first failure in a load cycle is reported; failed retries stay silent
                // while retrying continues.
                if (!errorReported) {
                    notifyLoadFailed(StringFog.decrypt("") + error.getMessage());
                    errorReported = true;
                }

                // Retry with exponential backoff, at most three times
                if (retryCount < 3) {
                    retryCount++;
                    // The delay is 1000 times 2 to the power retryCount, so the first three
                    // failures wait 2000, 4000 and 8000 ms, and a fourth failure stops retrying.
                    long delayMillis = (long) (1000 * Math.pow(2, retryCount));
                    mainHandler.postDelayed(() -> {
                        retryLoad(delayMillis, rewardedAd);
                    }, delayMillis);
                } else {
                    mainHandler.removeCallbacksAndMessages(null);
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + error + StringFog.decrypt("") + error.getMessage());
                trackAd(ad);
                // A display failure reports notifyShowFailed but does not call handleAdEnd, so
                // flowEnded stays false.
                notifyShowFailed(StringFog.decrypt("") + error.getMessage());

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + maxAd.getNetworkName());
                trackAd(maxAd);
                notifyShown();
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                trackAd(maxAd);

                handleAdEnd();
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                trackAd(maxAd);

                notifyClicked();
                // In the matching close mode, a click after the reward ends the flow at once
                // instead of waiting for the ad to be hidden.
                if (StringFog.decrypt("").equalsIgnoreCase(getCloseMode()) && rewardGranted) {
                    handleAdEnd();
                }
            }

            @Override
            public void onRewardedVideoStarted(MaxAd ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
            }

            @Override
            public void onRewardedVideoCompleted(MaxAd ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                onRewardEarned(ad);
            }

            @Override
            public void onUserRewarded(MaxAd maxAd, MaxReward reward) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                onRewardEarned(maxAd);
            }
        });

        rewardedAd.loadAd();
    }

}
