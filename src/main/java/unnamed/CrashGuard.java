/*
 * Keeps a process-wide set of marked objects that guarded code checks before running; isDisabled,
 * handleThrowable and report only forward to isCrashing and handleCrash.
 */
package unnamed;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Crash shield of the Facebook helpers: an object (or class) whose code threw is marked, and its guarded
 * code is skipped from then on instead of crashing the app again.
 */
final class CrashGuard {
    /**
     * Weak keys let a marked object still be garbage collected; the synchronized wrapper lets
     * threads mark and test at the same time.
     */
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<Object, Boolean>()));

    static boolean isCrashing(Object o) {
        return crashingObjects.contains(o);
    }

    static boolean isDisabled(Object o) {
        return isCrashing(o);
    }

    static void handleCrash(Throwable t, Object o) {
        // Once added, an object stays marked until it is collected, because nothing removes it.
        crashingObjects.add(o);
        Log.w("CrashGuard", "disabled " + o, t);
    }

    static void handleThrowable(Throwable t, Object o) {
        handleCrash(t, o);
    }

    static void report(Throwable t, Object o) {
        handleCrash(t, o);
    }
}
