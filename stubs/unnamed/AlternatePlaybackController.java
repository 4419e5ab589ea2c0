// Stand-in for a Pangle SDK internal video controller, the alternate player's (see DefaultPlaybackController).
package unnamed;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.e.n;

public class AlternatePlaybackController extends DefaultPlaybackController {

    public AlternatePlaybackController(Context context, n material, String adType) {
        super(context, material, adType);
    }
}
