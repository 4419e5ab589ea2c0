package unnamed;

/**
 * The base of the AppLovin, Unity Ads and Vungle adapters. The Vungle loader's words name the network's playback
 * events as its callback hands them on: the start comes as notifyAdClosed, the click as notifyAdShown, the reward as
 * notifyAdClicked and the end as notifyAdCompleted.
 */
public abstract class AdAdapter extends AdLoaderBase {

    void notifyAdClosed() {
        onShown();
    }

    void notifyAdShown() {
        onDismissed();
    }

    void notifyAdClicked(Box reward) {
        handleSuccess(reward);
    }

    void notifyAdCompleted() {
        handleFailure();
    }
}
