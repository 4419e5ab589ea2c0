/*
 * Maps the adapter's calls onto AdLoaderBase's load, show, click and reward steps, and keeps the
 * last MaxAd it was given. The shared state is the cached ad unit and that last ad. updateAdInfo,
 * updateAd and trackAd all overwrite the same field, so the network name follows whichever ad came
 * last.
 */
package unnamed;

import android.app.Activity;

import com.applovin.mediation.MaxAd;

/**
 * The base of the AppLovin MAX adapters: the loader's events in their words, the ad unit, and the network of
 * the last ad that MAX reported, which the loader's analytics carry. The loader's show step (run2) calls showAd.
 */
public abstract class BannerAdBase extends AdLoaderBase {
    String adUnitId;
    private MaxAd lastAd;

    @Override
    protected String getPlacementId() {
        // Side effect: caches the placement id as the ad unit, so adUnitId stays null until this
        // is first called.
        adUnitId = super.getPlacementId();
        return adUnitId;
    }

    @Override
    protected void doLoad() {
    }

    @Override
    protected boolean checkDependencies() {
        return true;
    }

    // Before the holder shows the ad.
    public void showAd() {
    }

    @Override
    public void run2() {
        // showAd runs only after the base run2 returns.
        super.run2();
        showAd();
    }

    @Override
    protected String getNetworkName() {
        // Gives an empty string until an ad is first recorded.
        return lastAd == null ? "" : lastAd.getNetworkName();
    }

    void updateAdInfo(MaxAd ad) {
        lastAd = ad;
    }

    void updateAd(MaxAd ad) {
        lastAd = ad;
    }

    void trackAd(MaxAd ad) {
        lastAd = ad;
    }

    Activity getCurrentActivity() {
        return getActivity();
    }

    String getPlacement() {
        return adContext.getPlacement();
    }

    String getMode() {
        return adContext.getFlagString();
    }

    String getCloseMode() {
        return adContext.getPropertyString();
    }

    AdLoadCallback getAdCallback() {
        return loadListener;
    }

    void log(String message) {
        logDebug(message);
    }

    void reportError(String message) {
        failLoad(message);
    }

    void reportShowError(String message) {
        failShow(message);
    }

    void handleDisplayed() {
        onShown();
    }

    void handleClick() {
        handleClicked();
    }

    void notifyReward(Box reward) {
        handleRewarded(reward);
    }
}
