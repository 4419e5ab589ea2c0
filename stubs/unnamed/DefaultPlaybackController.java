// Stand-in for a Pangle SDK internal video controller (the SDK's player is not part of this app): it keeps the mute
// state and plays nothing.
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.e.n;

public class DefaultPlaybackController implements PlaybackController {
    private boolean muted;

    public DefaultPlaybackController(Context context, n material, String adType) {
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void pause() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }
}
