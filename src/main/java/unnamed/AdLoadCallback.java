package unnamed;

public interface AdLoadCallback {

    void onAdShown(AdSessionTracker session);

    void onAdClosed(AdSessionTracker formatWrapper);

    void onAdClicked(AdSessionTracker formatWrapper);

    void onAdFailed(AdError error);

    // the loaded ad, or null when the load failed
    void onLoadResult(AdSessionTracker formatWrapper);

    void onError(AdSessionTracker formatWrapper, AdError exception);

    void onAdRewarded(AdSessionTracker formatWrapper, Box eventData);
}
