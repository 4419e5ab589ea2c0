package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkSettings;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

public class InterstitialAdLoader extends BannerAdBase {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static int retryCount = 0;
    private static boolean errorReported = false;
    MaxInterstitialAdapter adWrapper;
    private boolean initialized = false;

    private void startOnce() {
        if (!initialized) {
            notifyClosed();
            initialized = true;
        }
    }

    private void requestActivity() {
        ExceptionActivity.IActivityCheckLisenter activityCheckLisenter = new ExceptionActivity.IActivityCheckLisenter() {
            @Override
            public void onFail() {
                String error = StringFog.decrypt("");
                reportError(error);
            }

            @Override
            public void onOk(Activity activity) {
                loadInterstitial(activity);
            }
        };

        Activity activity = getCurrentActivity();

        if (activity == null) {
            ExceptionActivity.checkActivity(BuilderFactory.getContext(), activityCheckLisenter);
        } else {
            activityCheckLisenter.onOk(activity);
        }
    }

    @Override
    protected void startAdLoad() {
        InterstitialAdLoader loader = this;
        new Handler(Looper.getMainLooper()).post(loader::requestActivity);
    }

    @Override
    public void showAd() {
        MaxInterstitialAdapter adWrapper = this.adWrapper;
        if (adWrapper == null) return;
        adWrapper.setPlacement(getPlacement());
    }

    private void loadInterstitial(Activity activity) {
        // Удаляем все предыдущие задачи ретрая перед новой загрузкой
        mainHandler.removeCallbacksAndMessages(null);
        errorReported = false;
        retryCount = 0;

        log(StringFog.decrypt("") + activity);

        AppLovinSdkSettings sdkSettings = new AppLovinSdkSettings(activity);
        sdkSettings.setVerboseLogging(Logger.isEnabled());

        AppLovinSdk sdk = AppLovinSdk.getInstance(BuilderFactory.getSdkKey(), sdkSettings, activity);
        MaxInterstitialAd interstitialAd = new MaxInterstitialAd(adUnitId, sdk, activity);

        interstitialAd.setListener(new MaxAdListener() {

            @Override
            public void onAdLoaded(MaxAd ad) {
                updateAdInfo(ad);

                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                adWrapper = new MaxInterstitialAdapter(interstitialAd);
                adWrapper.setPlacementId(adUnitId);
                adWrapper.setAdFormat(Style.applovin_interstitial);
                adWrapper.setPlacement(getPlacement());

                adWrapper.onAdLoaded(ad);
                InterstitialAdLoader.this.notifyLoaded(adWrapper);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + error.getMessage() +
                        StringFog.decrypt("") + error.getAdLoadFailureInfo());

                if (!errorReported) {
                    String errorMessage = StringFog.decrypt("") + error.getMessage();
                    reportError(errorMessage);
                    errorReported = true;
                }
                if (retryCount < 3) {
                    retryCount++;
                    long delay = (long) (1000 * Math.pow(2, retryCount)); // Экспоненциальный бэкофф: 2, 4, 8 сек
                    mainHandler.postDelayed(() -> retryLoad(delay, interstitialAd), delay);
                } else {
                    mainHandler.removeCallbacksAndMessages(null); // убрать все
                }

            }

            private void retryLoad(long delay, MaxInterstitialAd ad) {
                InterstitialAdLoader.this.log(StringFog.decrypt("") + delay + StringFog.decrypt(""));
                ad.loadAd();
            }


            @Override
            public void onAdDisplayed(MaxAd ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + ad.getNetworkName());
                updateAdInfo(ad);
                handleDisplayed();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                updateAdInfo(ad);
                startOnce();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt(""));
                updateAdInfo(ad);
                handleClick();

               if (StringFog.decrypt("").equalsIgnoreCase(getMode())) startOnce();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + error.getMessage() +
                        StringFog.decrypt("") + error.getAdLoadFailureInfo());
                updateAdInfo(ad);
                reportShowError(StringFog.decrypt("") + error.getMessage());
            }
        });

        interstitialAd.loadAd();
    }
}
