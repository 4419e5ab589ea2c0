/*
 * Loads and shows one rewarded video ad for a placement. loadAd passes through doLoad, which
 * either starts SDK init and re-enters doLoad from initListener, or requests an ad from
 * VideoAdManager with videoAdListener. A 120-second timer races these callbacks; whichever
 * finishes first clears loading, and the others then return early. A loaded ad gets
 * videoAdEventListener for shown, error, closed and click events. setPlacement runs the show
 * checks and launches the player activity. Each load and show outcome goes to the
 * RewardedVideoListener and, when a start time is set, also to gJNRox.SC as an event with latency.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.adfly.sdk.a_2;
import com.adfly.sdk.core.videoad.l;
import com.adfly.sdk.g;
import com.adfly.sdk.h;
import com.adfly.sdk.rewardedvideo.RewardedVideoCacheActivity;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.util.concurrent.TimeUnit;

class RewardedVideoLoader implements AdController, com.adfly.sdk.core.T0yyjX05 {

    private final String placementId;

    // 加载相关资源.
    private boolean loading = false;
    /**
     * Pending load timer. It is null when no timer runs, and startTimeout replaces any earlier
     * one.
     */
    private io.reactivex.disposables.Disposable timeoutTask;
    private RewardedVideoListener listener;
    /**
     * Start times for latency events. While either is 0 the matching notify methods skip the
     * event.
     */
    private long showStartTime;
    private long loadStartTime;

    // 广告
    private com.adfly.sdk.core.videoad.bBg loadedVideoAd;

    // 视频播放.
    private l videoPlayer;

    public RewardedVideoLoader(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public void setListener(RewardedVideoListener listener) {
        this.listener = listener;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * Checks only that an ad is held; isReady also checks expiry and playback.
     */
    public boolean hasAd() {
        return loadedVideoAd != null;
    }

    /**
     * loadStartTime is set before the placement check, so even an immediate rejection reports a
     * latency. If Jb4's gate object exists and rejects this placement, no request is made.
     */
    @Override
    synchronized public void loadAd() {
        loadStartTime = System.currentTimeMillis();
        String message = "loadAd: " + hashCode();
        com.adfly.sdk.core.Jb4 blockId = com.adfly.sdk.core.Jb4.SC();
        if (blockId.uqgH6e != null) {
            if (!blockId.uqgH6e.T8Iy480(getPlacementId())) {
                com.adfly.sdk.rewardedvideo.uqgH6e error =
                        com.adfly.sdk.rewardedvideo.uqgH6e.uqgH6e;
                com.adfly.sdk.core.NAw.SC("InterstitialAd", "loadAd fail: " + error);
                notifyLoadFailed(error);
                return;
            }
        }

        // A second loadAd during a load is dropped with no callback. The caller gets the single
        // result of the first load.
        if (isLoading()) {
            com.adfly.sdk.core.NAw.SC("InterstitialAd", "loadAd, is loading, skip.");
        } else {
            doLoad();
        }
    }

    /**
     * 播放入口
     *
     * @param entryId A unique string id to mark the video playing.
     */
    @Override
    public void setPlacement(String entryId) {
        // Set first so every failure branch below reports a show latency.
        showStartTime = System.currentTimeMillis();
        com.adfly.sdk.rewardedvideo.uqgH6e error = null;
        // Checked in this order: SDK initialized, no ad already playing (per l.T8Iy480), an ad
        // loaded, ad not expired. Only the first failing check is reported.
        if (!com.adfly.sdk.core.uqgH6e.rvw()) {
            // SDK未初始化
            error = com.adfly.sdk.rewardedvideo.uqgH6e.ESh;
        } else if (l.T8Iy480()) {
            // 广告正在播放.
            error = new com.adfly.sdk.rewardedvideo.uqgH6e(
                    5009, "Ad is already showing.");
        } else if (!hasAd()) {
            // 未Load广告
            error = new com.adfly.sdk.rewardedvideo.uqgH6e(
                    5003, "Ad is not loaded.");
        } else if (isAdExpired()) {
            // 广告过期了
            error = com.adfly.sdk.rewardedvideo.uqgH6e.lS0IU4L;
        } else {
            // Entry ids are substituted before the activity starts, so every URL the player uses
            // already carries them.
            replaceEntryId(entryId);
            a_2 adInfo = loadedVideoAd.SC();
            if (adInfo.sis() != null
                    && !TextUtils.isEmpty(adInfo.sis().SC())) {
                com.adfly.sdk.core.GC2.bBg().SC(new String[]{adInfo.sis().SC()});
            }
            launchVideoActivity();
            return;
        }

        // Every branch that does not launch sets error, so a show attempt always ends in a launch
        // or a failure callback.
        if (error != null) {
            // 任何位置失败都要提前通知失败.
            notifyShowFailed(error);
        }
    }

    @Override
    public boolean isReady() {
        return hasAd() && !isAdExpired() && !l.T8Iy480();
    }

    @Override
    public void destroy() {
        // Clearing listener and loadedVideoAd and setting loading to false makes late load,
        // timeout or init callbacks return early.
        String message = "destroy: " + hashCode();
        listener = null;
        loadedVideoAd = null;

        VideoAdManager.getInstance().removeListener(placementId, videoAdListener);

        // If video is still playing, stop it.
        if (videoPlayer != null) {
            videoPlayer.HDw();
        }

        cancelTimeout();
        com.adfly.sdk.core.uqgH6e.n3aE11().HDw(initListener);
        loading = false;
    }

    /**
     * Requires a loaded ad; setPlacement and isReady call it only after hasAd succeeds.
     */
    public boolean isAdExpired() {
        return !loadedVideoAd.ESh();
    }

    private boolean isLoading() {
        return loading;
    }

    /**
     * Refuses to reload while the held ad reports it is showing. Otherwise the old ad is dropped
     * before the new request.
     */
    private void doLoad() {
        if (loadedVideoAd != null && loadedVideoAd.uqgH6e()) {
            // video is showing. don't load
            com.adfly.sdk.rewardedvideo.uqgH6e error =
                    new com.adfly.sdk.rewardedvideo.uqgH6e(5009, "Video is showing");
            notifyLoadFailed(error);
            return;
        }

        loadedVideoAd = null;
        loading = true;

        // Without init, the SDK is started and initListener calls doLoad again when init
        // completes; that second pass takes the else branch and starts a fresh timer.
        if (!com.adfly.sdk.core.uqgH6e.rvw()) {
            // init sdk first.
            com.adfly.sdk.core.uqgH6e.n3aE11().ESh();
            // load timeout
            startTimeout();
            com.adfly.sdk.core.uqgH6e.n3aE11().SC(initListener);
        } else {
            // load timeout
            startTimeout();
            VideoAdManager.getInstance().requestAd(placementId, videoAdListener);
        }
    }

    protected void notifyAdShown() {
        if (listener != null) {
            listener.onAdShown(this);
        }
        // Shown events report success with code 0 and no message.
        if (showStartTime > 0) {
            long latency = System.currentTimeMillis() - showStartTime;
            com.adfly.sdk.MrV.SC info = new com.adfly.sdk.MrV.SC(
                    true,
                    0,
                    null,
                    latency
            );
            com.adfly.sdk.MrV event = new com.adfly.sdk.MrV(placementId, info);
            com.adfly.sdk.gJNRox.SC(new com.adfly.sdk.W8J[]{event});
        }
    }

    /**
     * A null error is reported with code 0 and a null message.
     */
    protected void notifyShowFailed(com.adfly.sdk.rewardedvideo.uqgH6e error) {
        if (listener != null) {
            listener.onAdShowError(this, error);
        }
        if (showStartTime > 0) {
            long latency = System.currentTimeMillis() - showStartTime;
            int errorCode = 0;
            String errorMsg = null;
            if (error != null) {
                errorCode = error.HDw();
                errorMsg = error.SC();
            }
            com.adfly.sdk.MrV.SC info = new com.adfly.sdk.MrV.SC(
                    false,
                    errorCode,
                    errorMsg,
                    latency
            );
            com.adfly.sdk.MrV event = new com.adfly.sdk.MrV(placementId, info);
            com.adfly.sdk.gJNRox.SC(new com.adfly.sdk.W8J[]{event});
        }
    }

    protected void notifyLoaded() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }

        if (loadStartTime > 0) {
            long latency = System.currentTimeMillis() - loadStartTime;
            com.adfly.sdk.C4.SC info = new com.adfly.sdk.C4.SC(
                    true,
                    0,
                    null,
                    latency
            );
            com.adfly.sdk.C4 event = new com.adfly.sdk.C4(placementId, info);
            com.adfly.sdk.gJNRox.SC(new com.adfly.sdk.W8J[]{event});
        }
    }

    protected void notifyLoadFailed(com.adfly.sdk.rewardedvideo.uqgH6e error) {
        if (listener != null) {
            listener.onAdLoadError(this, error);
        }

        if (loadStartTime > 0) {
            long latency = System.currentTimeMillis() - loadStartTime;
            int errorCode = 0;
            String errorMsg = null;
            if (error != null) {
                errorCode = error.HDw();
                errorMsg = error.SC();
            }
            com.adfly.sdk.C4.SC info = new com.adfly.sdk.C4.SC(
                    false,
                    errorCode,
                    errorMsg,
                    latency
            );
            com.adfly.sdk.C4 event = new com.adfly.sdk.C4(placementId, info);
            com.adfly.sdk.gJNRox.SC(new com.adfly.sdk.W8J[]{event});
        }
    }

    /**
     * Handles the result of a VideoAdManager request. The hasAd and isLoading guards drop
     * duplicate or late results, such as one arriving after onLoadTimeout has already cleared
     * loading. The first result unregisters both the init and request listeners.
     */
    private final com.adfly.sdk.core.videoad.qHrWWi videoAdListener =
            new com.adfly.sdk.core.videoad.qHrWWi() {

        @Override
        public void SC(com.adfly.sdk.core.videoad.bBg videoAd) {
            if (hasAd()) {
                return;
            }
            if (!isLoading()) {
                return;
            }
            loading = false;

            cancelTimeout();
            com.adfly.sdk.core.uqgH6e.n3aE11().HDw(initListener);
            VideoAdManager.getInstance().removeListener(placementId, videoAdListener);
            // The event listener is attached at load time so shown, closed and click events from
            // this ad reach the caller.
            loadedVideoAd = videoAd;
            loadedVideoAd.SC(videoAdEventListener);
            notifyLoaded();
        }

        @Override
        public void SC(com.adfly.sdk.core.ESh error) {
            if (hasAd()) {
                return;
            }

            if (!isLoading()) {
                return;
            }
            loading = false;

            cancelTimeout();
            com.adfly.sdk.core.uqgH6e.n3aE11().HDw(initListener);
            VideoAdManager.getInstance().removeListener(placementId, videoAdListener);

            com.adfly.sdk.rewardedvideo.uqgH6e loadError =
                    new com.adfly.sdk.rewardedvideo.uqgH6e(error);

            notifyLoadFailed(loadError);
        }
    };

    /**
     * Events from the player. Each one first checks that it concerns the ad this loader still
     * holds, so events from an ad that was replaced or closed are ignored.
     */
    private final com.adfly.sdk.core.videoad.SH1z videoAdEventListener =
            new com.adfly.sdk.core.videoad.SH1z() {

        @Override
        public void SC(com.adfly.sdk.core.videoad.bBg videoAd) {
            if (!hasAd()) {
                return;
            }

            if (loadedVideoAd != videoAd) {
                return;
            }
            notifyAdShown();
        }

        @Override
        public void SC(com.adfly.sdk.core.videoad.bBg videoAd, com.adfly.sdk.core.ESh error) {
            if (!hasAd()) {
                return;
            }

            if (loadedVideoAd != videoAd) {
                return;
            }
            String message = "onAdShowError: " + error;
            com.adfly.sdk.rewardedvideo.uqgH6e err =
                    new com.adfly.sdk.rewardedvideo.uqgH6e(error);
            // The ad is dropped on a show error, so isReady is false until a new load.
            loadedVideoAd = null;
            videoPlayer.HDw();
            notifyShowFailed(err);
        }

        @Override
        public void HDw(com.adfly.sdk.core.videoad.bBg videoAd) {
            if (!hasAd()) {
                return;
            }

            if (loadedVideoAd != videoAd) {
                return;
            }

            // A closed ad is dropped; the caller must load again before the next show.
            loadedVideoAd = null;
            videoPlayer.HDw();
            if (listener != null) {
                listener.onAdClosed(RewardedVideoLoader.this);
            }
        }

        @Override
        public void lS0IU4L(com.adfly.sdk.core.videoad.bBg videoAd) {
            if (!hasAd()) {
                return;
            }

            com.adfly.sdk.core.videoad.bBg curVideoAd = loadedVideoAd;
        }

        @Override
        public void T8Iy480(com.adfly.sdk.core.videoad.bBg videoAd) {
            if (!hasAd()) {
                return;
            }
            if (loadedVideoAd != videoAd) {
                return;
            }
            if (listener != null) {
                listener.onAdClicked(RewardedVideoLoader.this);
            }
        }
    };

    /**
     * Runs when SDK init finishes. The timer is cancelled because doLoad starts a new one, so the
     * request gets a full 120 s after init: if init takes 30 s, the load can last up to 150 s.
     */
    private final com.adfly.sdk.core.n3aE11 initListener =
            new com.adfly.sdk.core.n3aE11() {
        @Override
        public void SC() {
            if (!isLoading()) {
                return;
            }
            cancelTimeout();
            doLoad();
        }
    };

    /**
     * Cancelling first keeps only one timer per loader. The RxJava timer emits once after 120
     * seconds.
     */
    private void startTimeout() {
        cancelTimeout();
        timeoutTask = io.reactivex.Observable.timer(120L, TimeUnit.SECONDS)
                .subscribe((ThrowingConsumer<Long>) aLong -> RewardedVideoLoader.this.onLoadTimeout(aLong));
    }

    private void cancelTimeout() {
        io.reactivex.disposables.Disposable task = timeoutTask;
        if (task != null) {
            task.dispose();
            timeoutTask = null;
        }
    }

    /**
     * Only acts while a load is pending. It unregisters both listeners and reports the timeout
     * error unless an ad arrived meanwhile.
     */
    private void onLoadTimeout(Long aLong) {
        String message = "load timeout, isLoading " + isLoading();
        if (!isLoading()) {
            return;
        }
        loading = false;
        timeoutTask = null;
        com.adfly.sdk.core.uqgH6e.n3aE11().HDw(initListener);
        VideoAdManager.getInstance().removeListener(placementId, videoAdListener);
        if (!hasAd()) {
            notifyLoadFailed(com.adfly.sdk.rewardedvideo.uqgH6e.T8Iy480);
        }
    }

    // Replaces the XB_ENTRY_ID placeholder in the ad's urls.
    private void replaceEntryId(String entryId) {
        if (TextUtils.isEmpty(entryId)) {
            return;
        }

        com.adfly.sdk.core.videoad.bBg videoAd = loadedVideoAd;
        if (videoAd == null) {
            return;
        }

        a_2 adInfo = videoAd.SC();
        if (adInfo == null) {
            return;
        }
        a_2.e adEntry = adInfo.sis();
        if (adEntry == null) {
            return;
        }

        entryId = entryId.trim();
        String xbClickUrl = adEntry.SC();
        if (xbClickUrl != null) {
            adEntry.SC(xbClickUrl.replace("XB_ENTRY_ID", entryId));
        }
        a_2.c[] countInfos = adInfo.n3aE11();
        if (countInfos != null) {
            // URLs are written back into the arrays returned by the getters, not through setters.
            for (a_2.c info : countInfos) {
                String[] urls = info.lS0IU4L();
                if (urls != null) {
                    for (int i = 0; i < urls.length; i++) {
                        if (urls[i] != null) {
                            urls[i] = urls[i].replace("XB_ENTRY_ID", entryId);
                        }
                    }
                }
            }
        }
        String[] adClickUrls = adInfo.bBg();
        if (adClickUrls != null) {
            for (int i = 0; i < adClickUrls.length; i++) {
                if (adClickUrls[i] != null) {
                    adClickUrls[i] = adClickUrls[i].replace("XB_ENTRY_ID", entryId);
                }
            }
        }
        h adFlyTask = adInfo.SC();
        if (adFlyTask != null && adFlyTask.HDw() != null) {
            String taskUrl = adFlyTask.HDw().T8Iy480();
            if (taskUrl != null) {
                taskUrl = taskUrl.replace("XB_ENTRY_ID", entryId);
                adFlyTask.HDw().SC(taskUrl);
            }
        }
    }

    /**
     * An SDK context is required. A tracked top Activity is preferred, then the SDK's current one,
     * and otherwise the SDK context is used, which is why FLAG_ACTIVITY_NEW_TASK is added below.
     */
    private void launchVideoActivity() {
        com.adfly.sdk.rewardedvideo.uqgH6e error = null;
        Context context = com.adfly.sdk.core.uqgH6e.n3aE11().lS0IU4L();
        if (context == null) {
            error = new com.adfly.sdk.rewardedvideo.uqgH6e(5003,
                    "Sdk initialize error, context is null.");
            notifyShowFailed(error);
            return;
        }
        Activity activity = ActivityTracker.getTopActivity();
        if (activity == null) {
            com.adfly.sdk.core.rvw current =
                    com.adfly.sdk.core.uqgH6e.n3aE11().SC();
            if (current != null) {
                activity = current.SC();
            }
        }
        if (activity != null) {
            context = activity;
        }

        final a_2 adInfo = loadedVideoAd.SC();
        // Missing ad info, video details, cached file or intent each end in the bBg show error
        // before any playback state changes.
        if (adInfo.SC() == null) {
            error = com.adfly.sdk.rewardedvideo.uqgH6e.bBg;
            notifyShowFailed(error);
            return;
        }
        g.sis videoDetail = loadedVideoAd.bBg();
        if (videoDetail == null) {
            error = com.adfly.sdk.rewardedvideo.uqgH6e.bBg;
            notifyShowFailed(error);
            return;
        }
        String videoUrl = videoDetail.lS0IU4L();
        String mimeType = videoDetail.SC();
        com.adfly.sdk.core.Jb4 blockId = com.adfly.sdk.core.Jb4.SC();
        int ztime = blockId.ESh;
        // The video must already be in the local cache for videoUrl. The intent gets both the
        // remote URL and the local file URI.
        File file = com.adfly.sdk.AcJUuHM.SC(context).SC(videoUrl);
        if (file == null) {
            error = com.adfly.sdk.rewardedvideo.uqgH6e.bBg;
            notifyShowFailed(error);
            return;
        }

        String finalVideoUrl = Uri.fromFile(file).toString();
        Intent videoIntent = RewardedVideoCacheActivity.HDw(
                context,
                null,
                null,
                "sharp",
                videoUrl,
                finalVideoUrl,
                mimeType,
                ztime,
                adInfo);
        if (videoIntent == null) {
            error = com.adfly.sdk.rewardedvideo.uqgH6e.bBg;
            notifyShowFailed(error);
            return;
        }

        // These flags are set only after every check has passed, so a failed launch leaves the ad
        // and l untouched.
        loadedVideoAd.SC(true);
        l.SC(true);

        // Any earlier player is stopped first, so this loader drives one l instance at a time.
        if (videoPlayer != null) {
            videoPlayer.HDw();
        }
        videoPlayer = new l(context, loadedVideoAd);
        videoPlayer.SC();
        com.adfly.sdk.M7K361v7 click = new com.adfly.sdk.M7K361v7(
                true,
                adInfo.du8bb6LJ(),
                null,
                adInfo.SH1z());
        com.adfly.sdk.gJNRox.SC(new com.adfly.sdk.W8J[]{click});

        videoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        safedkStartActivity(context, videoIntent);
    }

    /**
     * A null intent is ignored after logging; otherwise the context starts the activity directly.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
