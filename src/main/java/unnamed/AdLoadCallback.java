package unnamed;

public interface AdLoadCallback {

    void onAdShown(AdSessionTracker session);

    void onAdClosed(AdSessionTracker formatWrapper);

    void onAdClicked(AdSessionTracker formatWrapper);

    void onAdFailed(AdError error);

    void onAdLoaded(AdSessionTracker formatWrapper);

    void onError(AdSessionTracker formatWrapper, AdError exception);

    void onAdRewarded(AdSessionTracker formatWrapper, Box eventData);
}
