/*
 * Holds the app's single FirebaseAnalytics instance, created by init, and hands out the remote
 * config instance.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.qHrWWi;

/** The app's Firebase analytics and remote config. */
public final class EventHub {
    private static final EventHub instance = new EventHub();
    private FirebaseAnalytics tracker;

    public static EventHub getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        if (tracker == null) {
            // Later calls keep the first instance. Using the application context avoids holding an
            // activity.
            tracker = FirebaseAnalytics.getInstance(context.getApplicationContext());
        }
    }

    public synchronized FirebaseAnalytics getTracker() {
        // Null until init has run.
        return tracker;
    }

    public qHrWWi getRemoteConfig() {
        return qHrWWi.getInstance();
    }
}
