/*
 * Shows a TTFullScreenVideoAd inside an Activity. setVideoAd sets both the AdHolder target and the
 * ad that show plays, and setActivity supplies the host. show logs an error and returns when no
 * activity is set, and release clears both references.
 */
package unnamed;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class FullScreenVideoPresenter extends AdHolder<TTFullScreenVideoAd> {

    private TTFullScreenVideoAd videoAd;
    private Activity activity;

    public FullScreenVideoPresenter(TTFullScreenVideoAd target) {
        // Only target is set here, so videoAd stays null and show plays nothing until setVideoAd
        // is called.
        super(target);
    }

    @Override
    protected void release() {
        super.release();
        // Clearing activity stops the presenter from keeping a reference to the Activity after
        // release.
        this.activity = null;
        this.videoAd = null;
    }

    @Override
    public void show() {
        if (activity == null) {
            Logger.error(StringFog.decrypt(""), StringFog.decrypt(""));
            return;
        }
        if (videoAd != null) {
            videoAd.showFullScreenVideoAd(activity);
        }
    }

    public void setVideoAd(TTFullScreenVideoAd videoAd) {
        this.target = videoAd;
        this.videoAd = videoAd;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

}
