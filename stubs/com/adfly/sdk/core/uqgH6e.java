// Stand-in for the adfly SDK's core (adfly's servers are not reached here). Starting it initializes it at once and
// tells its init listeners on the main looper; its context is the app's, and it tracks no activity.
package com.adfly.sdk.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class uqgH6e {
    private static final uqgH6e INSTANCE = new uqgH6e();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile boolean initialized;
    private final Set<n3aE11> initListeners = new CopyOnWriteArraySet<>();

    public static boolean rvw() {
        return initialized;
    }

    public static uqgH6e n3aE11() {
        return INSTANCE;
    }

    public static String GC2() {
        return "0.9.6";
    }

    public void ESh() {
        MAIN.post(() -> {
            initialized = true;
            for (n3aE11 listener : initListeners) {
                listener.SC();
            }
        });
    }

    public void SC(n3aE11 listener) {
        initListeners.add(listener);
    }

    public void HDw(n3aE11 listener) {
        initListeners.remove(listener);
    }

    // The app's context, as the running application gives it.
    public Context lS0IU4L() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public rvw SC() {
        return null;
    }
}
