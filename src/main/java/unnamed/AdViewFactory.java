/*
 * Picks a PlaybackController implementation: AlternatePlaybackController when t.l(context) is
 * true, otherwise DefaultPlaybackController, both built from the same three arguments.
 */
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.e.n;
import com.bytedance.sdk.openadsdk.l.t;

public class AdViewFactory {
    public static PlaybackController create(Context context, n md, String adType) {
        return t.l(context)
                ? new AlternatePlaybackController(context, md, adType)
                : new DefaultPlaybackController(context, md, adType);
    }
}
