/*
 * Answers each request with a waterfall. It uses the ConfigCache entry keyed by the request's
 * priority if that entry is younger than fifteen minutes. Otherwise it sends a BidRequestCallback
 * to the server and saves the answer before passing it on. setCallback must be called before
 * handleRequest.
 */
package unnamed;

/**
 * Gets a request's waterfall: the cached one while it is recent, else the bid server's answer, which is cached.
 */
class AdLoader {
    /**
     * 15 × 60 × 1000 = 900000 ms.
     */
    private static final int RECENT_MS = 15 * 60 * 1000;
    private WaterfallListener callback;

    AdLoader setCallback(WaterfallListener callback) {
        this.callback = callback;
        return this;
    }

    void handleRequest(AdRequestConfig request) {
        // The priority serves as the waterfall id for both the cache lookup and the request.
        int waterfallId = request.getPriority();
        AdData cached = ConfigCache.getInstance().loadConfig(waterfallId);
        if (cached != null && cached.isRecent(RECENT_MS)) {
            callback.onAnswer(cached);
            return;
        }
        new BidRequestCallback(request.getContext())
                .setPlacementId(waterfallId)
                .setListener((data, error) -> {
                    if (data != null) {
                        // Saved before the callback runs, so a request made from inside onAnswer
                        // can already hit the cache.
                        ConfigCache.getInstance().saveConfig(data);
                        callback.onAnswer(data);
                    } else {
                        // With no data, the error text becomes an AdError with code -1.
                        callback.onRequestFailed(AdError.fromMessage(error));
                    }
                })
                .send();
    }
}
