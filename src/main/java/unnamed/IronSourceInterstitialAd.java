/*
 * Loads an ironSource demand-only interstitial for placementId and reports through the base class
 * hooks. startAdLoad initializes the SDK once, using an Activity obtained from
 * ExceptionActivity.checkActivity, then registers the listener and requests the ad. One static
 * listener serves all instances and forwards events only to its current owner, and only when the
 * instance id equals that owner's placementId. Loading and run2 set the owner; close or show
 * failure detach it. When the ad is ready, it is wrapped in a ShowableAdHolder and passed to
 * handleResponse.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyInterstitialListener;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class IronSourceInterstitialAd extends IronSourceAdBase {

    /**
     * Shared by every instance; each load registers this same object with the SDK again and makes
     * the loading instance its owner.
     */
    private static InterstitialListener interstitialListener = new InterstitialListener();

    @Override
    protected void startAdLoad() {
        if (initialized) {
            loadInterstitial();
        } else {
            ExceptionActivity.checkActivity(getContext(), new ExceptionActivity.IActivityCheckLisenter() {
                @Override
                public void onFail() {
                    onLoadError(StringFog.decrypt(""));
                }

                @Override
                public void onOk(Activity activity2) {
                    // initialized is checked again here because another load may have completed
                    // initialization while the activity check was pending.
                    if (!initialized) {
                        initIronSource(activity2);
                        initialized = true;
                        logDebug(StringFog.decrypt(""));
                    }
                    loadInterstitial();
                }
            });
        }
    }

    @Override
    protected void doLoad() {

    }


    /**
     * The owner is set before the load request so that ready and failed events for this placement
     * reach this instance; a previous owner stops receiving events.
     */
    private void loadInterstitial() {
        logDebug(StringFog.decrypt(""));
        interstitialListener.setOwner(this);
        IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
        IronSource.shouldTrackNetworkState(getContext(), true);
        IronSource.loadISDemandOnlyInterstitial(placementId);

    }


    private void onLoadError(String message) {
        failLoad(message);
    }

    /**
     * Wraps the loaded placement in a showable holder carrying the placement id and ad format.
     */
    private void scheduleShow() {
        DemandOnlyInterstitial adapter = new DemandOnlyInterstitial(this, placementId);
        AdHolder<DemandOnlyInterstitial> adHolder = new ShowableAdHolder<>(adapter);
        adHolder.setPlacementId(placementId);
        adHolder.setAdFormat(adFormat);
        handleResponse(adHolder);
    }

    /**
     * Detaches the owner so later SDK events are logged but not forwarded.
     */
    public void releaseListener() {
        if (interstitialListener == null) return;
        interstitialListener.setOwner(null);
    }

    private static class InterstitialListener implements ISDemandOnlyInterstitialListener {
        IronSourceInterstitialAd owner;

        public InterstitialListener() {}

        public void setOwner(IronSourceInterstitialAd owner) {
            this.owner = owner;
        }

        @Override
        public void onInterstitialAdReady(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            // Events are forwarded only when an owner is attached and the event's instance id
            // matches its placement.
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.scheduleShow();
            }
        }

        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError error) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId + "  " + error);
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.onLoadError(StringFog.decrypt("") + (error == null ? "" : error.toString()));
            }
        }

        @Override
        public void onInterstitialAdOpened(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.onShown();
            }

        }

        @Override
        public void onInterstitialAdClosed(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.handleClosed();
                owner.releaseListener();
            }
        }

        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError error) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("")
                    + instanceId + " " + error.toString());
            // A show failure is reported, then handled as a close, and the listener is detached.
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.failShow(error.getErrorMessage());
                owner.handleClosed();
                owner.releaseListener();
            }
        }

        @Override
        public void onInterstitialAdClicked(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if (owner != null && TextUtils.equals(instanceId, owner.placementId)) {
                owner.handleClicked();
            }
        }
    }

    /**
     * Runs the task directly on the calling thread, and only when the ad context's option string
     * is non-empty; otherwise reports a load error.
     */
    @Override
    protected void runOnThread(Runnable runable) {
        if (TextUtils.isEmpty(adContext.getOptionString())) {
            onLoadError(StringFog.decrypt(""));
            return;
        }
        runable.run();
    }

    /**
     * Makes this instance the owner of the shared listener again, taking events back from any
     * instance that loaded after it.
     */
    @Override
    public void run2() {
        if (interstitialListener == null) return;
        interstitialListener.setOwner(this);
    }
}
