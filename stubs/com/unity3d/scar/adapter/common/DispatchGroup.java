// Stand-in for the Unity Ads bidding adapter's dispatch group: work enters it (enter()) and leaves it (leave()); the
// runnable given to notify(Runnable) runs on the main looper once all entered work has left.
package com.unity3d.scar.adapter.common;

import android.os.Handler;
import android.os.Looper;

public class DispatchGroup {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int entered;
    private Runnable onDone;

    public synchronized void enter() {
        entered++;
    }

    public synchronized void leave() {
        entered--;
        notifyIfDone();
    }

    public synchronized void notify(Runnable runnable) {
        onDone = runnable;
        notifyIfDone();
    }

    private void notifyIfDone() {
        if (entered <= 0 && onDone != null) {
            main.post(onDone);
            onDone = null;
        }
    }
}
