// Stand-in for the Pangle loader and its ads (see TTAdSdk).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

final class AdNative implements TTAdNative {
    private static final int NO_FILL = 20001;

    private static boolean fills(AdSlot slot) {
        return TTAdSdk.initialized && slot.getCodeId() != null && !slot.getCodeId().isEmpty();
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!fills(slot)) {
                listener.onError(NO_FILL, "no fill");
                return;
            }
            listener.onFullScreenVideoAdLoad(new FullScreenVideo());
            listener.onFullScreenVideoCached();
        });
    }

    @Override
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        TTAdSdk.MAIN.post(() -> {
            if (!fills(slot)) {
                listener.onError(NO_FILL, "no fill");
                return;
            }
            listener.onRewardVideoAdLoad(new RewardVideo());
            listener.onRewardVideoCached();
        });
    }

    private static final class FullScreenVideo implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity) {
            TTAdSdk.MAIN.post(() -> {
                // Show, completion and close run back to back in one posted task; Pangle closes
                // the ad only when the user dismisses it.
                listener.onAdShow();
                listener.onVideoComplete();
                listener.onAdClose();
            });
        }
    }

    private static final class RewardVideo implements TTRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            TTAdSdk.MAIN.post(() -> {
                listener.onAdShow();
                listener.onVideoComplete();
                // The reward is always verified with amount 1 and name reward; Pangle passes its
                // real verification result and the amount and name set for the code id.
                listener.onRewardVerify(true, 1, "reward", 0, "");
                listener.onAdClose();
            });
        }
    }
}
