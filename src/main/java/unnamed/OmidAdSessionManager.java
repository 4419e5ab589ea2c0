/*
 * Keeps a lazily created singleton that ties app foreground state to the TreeWalker and pushes a
 * volume value to every active ad session. init must run before start or stop, because both call
 * the sessionTimer that init creates from the two factories. start registers this object as the
 * ForegroundTracker listener, enables tracking, and starts the walker and the timer; stop reverses
 * these steps. After that, foreground changes switch the walker between h and g.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.pubnativenet.adsession.a_2;
import com.iab.omid.library.pubnativenet.walking.TreeWalker;

public class OmidAdSessionManager implements ForegroundTracker.ForegroundListener, SessionStateListener {
    private static OmidAdSessionManager instance;
    private final BuilderFactory builderFactory;
    private AdSessionRegistry adSession;
    private final ListenerFactory listenerFactory;
    private VideoAdSessionTimer sessionTimer;
    /**
     * Stays 0 until setVolume is called, then holds the last value set.
     */
    private float volume = 0.0F;

    public OmidAdSessionManager(ListenerFactory listenerFactory, BuilderFactory builderFactory) {
        this.listenerFactory = listenerFactory;
        this.builderFactory = builderFactory;
    }

    /**
     * Builds the instance with fresh default factories on the first call and returns the same one
     * afterwards.
     */
    public static OmidAdSessionManager getInstance() {
        if (instance == null) {
            BuilderFactory adContextBuilderFactory = new BuilderFactory();
            ListenerFactory videoAdSessionTimeFactory = new ListenerFactory();
            instance = new OmidAdSessionManager(videoAdSessionTimeFactory, adContextBuilderFactory);
        }
        return instance;
    }

    private AdSessionRegistry getAdSession() {
        // AdSessionRegistry is fetched on first use and cached.
        if (adSession == null) {
            adSession = AdSessionRegistry.getInstance();
        }
        return adSession;
    }

    public void start() {
        ForegroundTracker foregroundTracker = ForegroundTracker.getInstance();
        foregroundTracker.setListener(this);
        ForegroundTracker.getInstance().enable();
        TreeWalker.getInstance().h();
        sessionTimer.start();
    }

    public float getVolume() {
        return this.volume;
    }

    public void init(Context context) {
        RatioCalculator adContext = builderFactory.create();
        // Passes itself as the last argument, so the created timer can call back into this
        // object's listener methods.
        VideoAdSessionTimer VideoAdSessionTimer = listenerFactory.create(new Handler(), context, adContext, this);
        sessionTimer = VideoAdSessionTimer;
    }

    public void stop() {
        TreeWalker.getInstance().j();
        ForegroundTracker.getInstance().disable();
        sessionTimer.stop();
    }

    @Override
    public void setVolume(float f) {
        // Stored first, so getVolume reflects the value even when there are no active sessions.
        volume = f;
        for (a_2 adSessionImpl : getAdSession().getActiveSessions()) {
            adSessionImpl.getAdSessionStatePublisher().a(f);
        }
    }

    @Override
    public void onForegroundChanged(boolean z) {
        // Foreground makes the same walker call as start; background calls g instead.
        if (z) {
            TreeWalker.getInstance().h();
        } else {
            TreeWalker.getInstance().g();
        }
    }
}
