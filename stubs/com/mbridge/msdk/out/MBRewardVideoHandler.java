// Stand-in for the Mintegral rewarded video. After the SDK's init, loading a non-empty unit loads it (else the load
// fails), on the main looper; showing a loaded video shows it, completes it and closes it.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.MBridgeSDK;

public class MBRewardVideoHandler {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean loaded;

    public MBRewardVideoHandler(Activity activity, String placementId, String unitId) {
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (!MBridgeSDK.isInitialized() || ids.getUnitId() == null || ids.getUnitId().isEmpty()) {
                listener.onVideoLoadFail(ids, "no ads available");
                return;
            }
            loaded = true;
            listener.onLoadSuccess(ids);
            listener.onVideoLoadSuccess(ids);
        });
    }

    public void show(String userId) {
        MAIN.post(() -> {
            if (!loaded) {
                listener.onShowFail(ids, "video is not ready");
                return;
            }
            loaded = false;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo());
        });
    }

    public void clearVideoCache() {
        loaded = false;
    }
}
