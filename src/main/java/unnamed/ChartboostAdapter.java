/*
 * Adapts Chartboost for the mediation loader. A single static delegate takes every Chartboost SDK
 * callback, logs it, calls the base delegate and forwards it to whichever interstitial or rewarded
 * listener is currently registered. doLoad starts the SDK once per process with the app id and
 * signature, then installs that delegate. Subclasses point the delegate's listener fields at
 * themselves through attachDelegate, and restoreDelegate sets the shared delegate on Chartboost
 * again. checkDependencies reports whether a class can be found by name.
 */
package unnamed;

import android.text.TextUtils;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public abstract class ChartboostAdapter extends AdLoaderBase {
    /**
     * Shared by every loader, so only one interstitial and one rewarded listener can be wired at a
     * time. A later setter replaces the earlier one.
     */
    protected static ChartboostListener delegate = new ChartboostListener();
    /**
     * Static, and set only after a successful start. If the id or signature is empty it stays
     * false, so the next doLoad tries again.
     */
    private static boolean initialized;

    /**
     * Each override logs, calls super, then forwards to the matching listener when it is non-null.
     * If no listener is set, the event is only logged.
     */
    protected static class ChartboostListener extends ChartboostDelegate {
        RewardedVideoAdapter rewardedListener;
        ChartboostInterstitial interstitialListener;

        public ChartboostListener() {
        }

        /**
         * Replaces any earlier interstitial listener. Passing null stops forwarding.
         */
        public void setInterstitialListener(ChartboostInterstitial chartboostInterstitial) {
            this.interstitialListener = chartboostInterstitial;
        }

        @Override
        public void didDismissInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didDismissInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onDismissed(str);
            }
        }

        @Override
        public void didClickInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didClickInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onClicked(str);
            }
        }

        @Override
        public void didClickRewardedVideo(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didClickRewardedVideo(str);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onClicked(str);
            }
        }

        /**
         * Returns the base delegate's answer unchanged, so display decisions stay with Chartboost.
         */
        @Override
        public boolean shouldDisplayInterstitial(String str) {
            return super.shouldDisplayInterstitial(str);
        }

        @Override
        public void didDisplayInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didDisplayInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onDisplayed(str);
            }
        }

        @Override
        public void didDisplayRewardedVideo(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didDisplayRewardedVideo(str);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onDisplayed(str);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String str, CBError.CBImpressionError cBImpressionError) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str + StringFog.decrypt("") + cBImpressionError);
            super.didFailToLoadInterstitial(str, cBImpressionError);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onLoadFailed(str, cBImpressionError);
            }
        }

        @Override
        public void didFailToLoadRewardedVideo(String str, CBError.CBImpressionError cBImpressionError) {
            // Unlike the interstitial case, the error is logged through toString().
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str + StringFog.decrypt("") + cBImpressionError.toString());
            super.didFailToLoadRewardedVideo(str, cBImpressionError);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onLoadFailed(str, cBImpressionError);
            }
        }

        /**
         * Logs and calls super, but forwards to no listener.
         */
        @Override
        public void didInitialize() {
            Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
            super.didInitialize();
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String str) {
            return super.shouldDisplayRewardedVideo(str);
        }

        @Override
        public void didCacheInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCacheInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onCached(str);
            }
        }

        @Override
        public void didDismissRewardedVideo(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didDismissRewardedVideo(str);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onDismissed(str);
            }
        }

        @Override
        public void didCompleteInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCompleteInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onCompleted(str);
            }
        }

        @Override
        public void didCacheRewardedVideo(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCacheRewardedVideo(str);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onCached(str);
            }
        }

        @Override
        public void didCloseInterstitial(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCloseInterstitial(str);
            ChartboostInterstitial chartboostInterstitial = this.interstitialListener;
            if (chartboostInterstitial != null) {
                chartboostInterstitial.onClosed(str);
            }
        }

        @Override
        public void didCompleteRewardedVideo(String str, int i) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCompleteRewardedVideo(str, i);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onCompleted(str, i);
            }
        }

        @Override
        public void didCloseRewardedVideo(String str) {
            Logger.warn(StringFog.decrypt(""), StringFog.decrypt("") + str);
            super.didCloseRewardedVideo(str);
            RewardedVideoAdapter rewardedVideoAdapter = this.rewardedListener;
            if (rewardedVideoAdapter != null) {
                rewardedVideoAdapter.onClosed(str);
            }
        }

        /**
         * Replaces any earlier rewarded listener.
         */
        public void setRewardedListener(RewardedVideoAdapter rewardedVideoAdapter) {
            this.rewardedListener = rewardedVideoAdapter;
        }
    }

    @Override
    protected boolean checkDependencies() {
        try {
            Class.forName(StringFog.decrypt(""));
            return true;
        } catch (Throwable th) {
            logDebug(StringFog.decrypt("") + th.getMessage());
            return false;
        }
    }

    public ChartboostAdapter() {
    }

    @Override
    protected void doLoad() {
        if (!initialized) {
            String appId = this.adContext.getAppId();
            String appSignature = this.adContext.getAppSignature();
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSignature)) {
                Chartboost.startWithAppId(this.adContext.getContext(), this.adContext.getAppId(), this.adContext.getAppSignature());
                Chartboost.setDelegate(delegate);
                initialized = true;
                return;
            }
            Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
        }
    }

    // Points the shared delegate's events at this loader.
    public abstract void attachDelegate();

    /**
     * Sets the shared delegate again, for use after something else has replaced it on Chartboost.
     */
    public void restoreDelegate() {
        Chartboost.setDelegate(delegate);
    }
}
