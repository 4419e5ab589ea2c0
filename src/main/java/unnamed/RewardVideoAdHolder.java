/*
 * Wraps a TTRewardVideoAd and shows it in the activity given through setActivity. show logs an
 * error and returns when no activity is set, and does nothing when no ad has been set.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class RewardVideoAdHolder extends AdHolder<TTRewardVideoAd> {
    private TTRewardVideoAd ad;
    private Activity activity;

    public RewardVideoAdHolder(TTRewardVideoAd tTRewardVideoAd) {
        super(tTRewardVideoAd);
    }

    @Override
    public void show() {
        if (this.activity == null) {
            Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        TTRewardVideoAd tTRewardVideoAd = this.ad;
        if (tTRewardVideoAd != null) {
            tTRewardVideoAd.showRewardVideoAd(this.activity);
        }
    }

    public void setAd(TTRewardVideoAd tTRewardVideoAd) {
        // The constructor passes the ad only to the superclass, so show has nothing to display
        // until setAd stores it here as well.
        target = tTRewardVideoAd;
        this.ad = tTRewardVideoAd;
    }

    @Override
    protected void release() {
        super.release();
        // Drops both references so the holder no longer keeps the activity or the ad.
        this.activity = null;
        this.ad = null;
    }

    public void setActivity(Activity activity2) {
        this.activity = activity2;
    }
}
