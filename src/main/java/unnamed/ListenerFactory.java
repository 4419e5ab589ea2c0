package unnamed;

import android.content.Context;
import android.os.Handler;

public class ListenerFactory {

    public VideoAdSessionTimer create(Handler handler, Context context, RatioCalculator ratioCalculator, SessionStateListener listener) {
        return new VideoAdSessionTimer(handler, context, ratioCalculator, listener);
    }
}
