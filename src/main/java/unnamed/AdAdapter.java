/*
 * Maps a network's playback events onto AdLoaderBase's handlers: start goes to onShown, and click,
 * reward and completion go to handleClicked, handleRewarded and handleClosed. The methods are
 * package-private, so only loaders in this package call them.
 */
package unnamed;

/**
 * The base of the AppLovin, Unity Ads and Vungle adapters, with the network's playback events that the Vungle loader
 * hands on: the start, the click, the reward and the end.
 */
public abstract class AdAdapter extends AdLoaderBase {

    void notifyAdStarted() {
        onShown();
    }

    void notifyAdClicked() {
        handleClicked();
    }

    void notifyAdRewarded(Box reward) {
        handleRewarded(reward);
    }

    void notifyAdCompleted() {
        handleClosed();
    }
}
