/*
 * AdColony loader base that configures the SDK when loading starts and maps the network's
 * callbacks onto AdLoaderBase's load, show and reward steps.
 */
package unnamed;

import com.adcolony.sdk.AdColony;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The base of the AdColony loaders: configures the network once for the app's id and the zone, and tells a loaded ad
 * that expires before it is shown (shouldReload) from one that already showed.
 */
public abstract class BaseAdLoader2 extends AdLoaderBase {
    /**
     * Static and shared by all loaders; it holds configure's result, so a failed configure is
     * tried again on the next doLoad.
     */
    private static boolean configured;
    final AtomicBoolean shouldReload = new AtomicBoolean(false);

    @Override
    protected boolean checkDependencies() {
        return true;
    }

    @Override
    protected void doLoad() {
        if (!configured) {
            configured = AdColony.configure(getContext(), adContext.getAppId(), placementId);
        }
    }

    @Override
    void notifyLoaded(AdHolder holder) {
        // Set before the base notifies anyone, so the loaded ad reads as not yet shown.
        shouldReload.set(true);
        super.notifyLoaded(holder);
    }

    void onLoadError(String message) {
        failLoad(message);
    }

    void notifyReward(Box reward) {
        handleRewarded(reward);
    }

    void notifyOpened() {
        // Cleared before onShown, so an expiry after opening finds false.
        shouldReload.set(false);
        onShown();
    }

    void notifyExpiring(String message) {
        logDebug(message);
    }

    void notifyFailure(String message) {
        failShow(message);
    }
}
