package unnamed;

public interface AdLoadCallback {

    void storeResponse(AdSessionTracker session);

    void removeResponse(AdSessionTracker formatWrapper);

    void updateResponse(AdSessionTracker formatWrapper);

    void onRetry(AdError error);

    void putResponse(AdSessionTracker formatWrapper);

    void onError(AdSessionTracker formatWrapper, AdError exception);

    void onEvent(AdSessionTracker formatWrapper, Box eventData);
}
