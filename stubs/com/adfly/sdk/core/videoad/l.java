// Stand-in for the adfly SDK's video playback session. No video plays here: starting it shows the ad and, on the main
// looper, closes it; stopping it ends the session.
package com.adfly.sdk.core.videoad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean showing;
    private final bBg videoAd;

    public l(Context context, bBg videoAd) {
        this.videoAd = videoAd;
    }

    public static boolean T8Iy480() {
        return showing;
    }

    public static void SC(boolean value) {
        showing = value;
    }

    public void SC() {
        MAIN.post(() -> {
            if (videoAd.listener != null) {
                videoAd.listener.SC(videoAd);
                videoAd.listener.HDw(videoAd);
            }
        });
    }

    public void HDw() {
        showing = false;
        videoAd.SC(false);
    }
}
