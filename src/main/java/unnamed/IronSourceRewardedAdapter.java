/*
 * Loads IronSource demand-only rewarded videos for one placement and feeds their events into the
 * shared ad base. The first load initializes the IronSource SDK with an activity obtained from
 * ExceptionActivity, then registers one static callback object and requests the placement. That
 * callback object forwards an event only when its instance ID matches the bound adapter's
 * placement. A load success becomes a RewardedAd wrapped in a ShowableAdHolder, and show, reward,
 * click and close events go to base handlers. Whichever adapter bound the callback object most
 * recently receives its events, and a close or a show failure unbinds it.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.ISDemandOnlyRewardedVideoListener;
import com.smaato.sdk.video.vast.exceptions.cd.ExceptionActivity;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class IronSourceRewardedAdapter extends IronSourceAdBase {

    /**
     * This is static, so every adapter instance shares it; each load rebinds it to the loading
     * adapter, and events reach only that adapter.
     */
    private static RewardListener listener = new RewardListener();

    private void loadRewardedVideo() {
        logDebug(StringFog.decrypt(""));
        // Binding comes before registering and loading so that callbacks for this request already
        // see this adapter.
        listener.setAdapter(this);
        IronSource.setISDemandOnlyRewardedVideoListener(listener);
        IronSource.shouldTrackNetworkState(getContext(), true);
        IronSource.loadISDemandOnlyRewardedVideo(placementId);
    }

    private void reportLoadFailure(String msg) {
        failLoad(msg);
    }

    private void startAdPipeline() {
        // This runs only after a matching load success, and the holder is tagged with this
        // adapter's placement and format before it goes to handleResponse.
        final RewardedAd rewAd = new RewardedAd(this, placementId);

        final ShowableAdHolder<RewardedAd> presenter =
                new ShowableAdHolder<>(rewAd);
        presenter.setPlacementId(placementId);
        presenter.setAdFormat(adFormat);

        handleResponse(presenter);
    }

    @Override
    public void run2() {
        // Rebinding lets this adapter receive callbacks again after another instance has bound the
        // shared listener.
        if (listener == null) {
            return;
        }
        listener.setAdapter(this);
    }

    /**
     * This clears the shared listener's binding no matter which adapter it currently points to.
     */
    public void releaseListener() {
        if (listener == null) {
            return;
        }
        listener.setAdapter(null);
    }

    @Override
    protected void runOnThread(Runnable r) {

        // An empty network version from the ad context turns the load into a reported failure;
        // otherwise the task runs at once on the calling thread rather than being posted.
        if (TextUtils.isEmpty(adContext.getNetworkVersion())) {
            reportLoadFailure(StringFog.decrypt(""));
            return;
        }
        r.run();
    }

    @Override
    protected void doLoad() {
        return;
    }

    @Override
    protected void startAdLoad() {
        // Once initialized is set, later loads skip the activity check and go straight to the
        // request.
        if (initialized) {
            loadRewardedVideo();
            return;
        }

        ExceptionActivity.checkActivity(getContext(), new ExceptionActivity.IActivityCheckLisenter() {

            @Override
            public void onOk(Activity context) {

                try {
                   // The flag is checked again inside the callback so that a second pending check
                   // does not initialize IronSource twice.
                   if (!initialized) {
                       initIronSource(context);
                       initialized = true;
                       logDebug(StringFog.decrypt(""));
                   }
                    loadRewardedVideo();

                } catch (Exception ex) {
                    // Any exception from initialization or loading becomes a load failure that
                    // carries the exception message.
                    reportLoadFailure(StringFog.decrypt("") + ex.getMessage());
                }
            }

            @Override
            public void onFail() {
                // Without an activity the SDK is not initialized, and the load fails.
                reportLoadFailure(StringFog.decrypt(""));
            }
        });
    }

    private static class RewardListener implements ISDemandOnlyRewardedVideoListener {

        IronSourceRewardedAdapter adapter;

        public RewardListener() {
        }

        public void setAdapter(IronSourceRewardedAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);

            // Events for other placements, or events that arrive while no adapter is bound, are
            // only logged; the other handlers apply the same filter.
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                try {
                    adapter.onShown();
                } catch (Exception ex) {
                    AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + ex.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {

            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                adapter.startAdPipeline();
            }
        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {

            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                try {
                    // The reward box carries a null value, so the base receives the reward event
                    // with no amount attached.
                    Box rew = new Box();
                    rew.setValue(null);
                    adapter.handleRewarded(rew);

                } catch (Exception ex) {
                    AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + ex.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                try {
                    adapter.handleClicked();

                } catch (Exception ex) {
                    AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + ex.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            AdLogger.logError(StringFog.decrypt(""),
                    StringFog.decrypt("") + instanceId + " " + error.toString());
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                // The failure is reported first, then the close path runs so the base also
                // receives a close for this show.
                adapter.failShow(error.getErrorMessage());
                try {
                    onRewardedVideoAdClosed(instanceId);
                    adapter.releaseListener();

                } catch (Exception ex) {
                    AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + ex.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + instanceId);
            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                try {
                    adapter.handleClosed();
                    // After unbinding, later events, even for the same placement, are logged but
                    // not forwarded until another load rebinds the listener.
                    adapter.releaseListener();

                } catch (Exception ex) {
                    AdLogger.logError(StringFog.decrypt(""), StringFog.decrypt("") + ex.getMessage());
                }
            }
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError ironSourceError) {

            if ((adapter != null) && TextUtils.equals(instanceId, adapter.placementId)) {
                // Load failures are not logged here; the IronSource error message is appended to
                // the failure text.
                adapter.reportLoadFailure(StringFog.decrypt("") + ironSourceError.getErrorMessage());
            }
        }
    }
}
