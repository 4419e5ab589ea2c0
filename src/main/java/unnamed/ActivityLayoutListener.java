/*
 * Watches each resumed activity's root view for global layout passes and, on every pass, walks the
 * view tree on the main thread to bind suggested-event handlers to views whose text is short and
 * not sensitive. onActivityResumed creates at most one listener per activity hash code, registers
 * it with the view tree and scans at once. onActivityDestroyed removes that entry and unregisters
 * the listener. The static map is the shared state, and the attached flag keeps attach and detach
 * from running twice. Each entry point checks CrashGuard first and routes any Throwable to
 * CrashGuard.handleThrowable instead of rethrowing it.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class ActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // One listener per activity, keyed by the activity's hash code
    private static final Map<Integer, ActivityLayoutListener> listenersByActivity = new HashMap<>();
    /**
     * Bound to the main looper, so scans requested from another thread are posted to the UI
     * thread.
     */
    private final Handler mainHandler;
    /**
     * Weak so the listener does not keep a destroyed activity alive; get() can return null, which
     * the scan task checks.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set to true before the root view lookup, so an attach that finds no root view or a dead
     * observer still counts as attached.
     */
    private AtomicBoolean attached;

    private ActivityLayoutListener(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.attached = new AtomicBoolean(false);
    }

    /**
     * Removes the map entry before detaching, so a later resume of an activity with the same hash
     * code builds a fresh listener.
     */
    static void onActivityDestroyed(Activity activity) {
        if (!CrashGuard.isDisabled(ActivityLayoutListener.class)) {
            try {
                int identityCode = activity.hashCode();
                if (listenersByActivity.containsKey(Integer.valueOf(identityCode))) {
                    ActivityLayoutListener listener = listenersByActivity.get(Integer.valueOf(identityCode));
                    listenersByActivity.remove(Integer.valueOf(identityCode));
                    listener.detachListener();
                }

            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, ActivityLayoutListener.class);
            }
        }
    }

    /**
     * getAndSet(false) turns repeated calls into no-ops; the listener is unregistered only when a
     * root view exists and its observer is still alive.
     */
    private void detachListener() {
        if (!CrashGuard.isDisabled(this)) {
            try {
                if (!this.attached.getAndSet(false)) {
                    return;
                }

                Activity activity = this.activityRef.get();
                View rootView = com.facebook.appevents.internal.AppEventUtility.getRootView(activity);
                if (rootView == null) {
                    return;
                }

                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                if (!viewTreeObserver.isAlive()) {
                    return;
                }

                // removeOnGlobalLayoutListener exists only from API 16, so older devices use the
                // earlier removeGlobalOnLayoutListener name.
                if (Build.VERSION.SDK_INT < 16) {
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                } else {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, this);
            }

        }
    }

    /**
     * Called by the view tree after each layout pass, so views added or changed later get bound as
     * well.
     */
    @Override
    public void onGlobalLayout() {
        if (!CrashGuard.isDisabled(this)) {
            try {
                scanViews();
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, this);
            }

        }
    }

    /**
     * Does nothing when a listener is already stored for this hash code, so repeated resumes of
     * the same activity reuse the first listener without an extra scan.
     */
    static void onActivityResumed(Activity activity) {
        if (!CrashGuard.isDisabled(ActivityLayoutListener.class)) {
            try {
                int identityCode = activity.hashCode();
                if (!listenersByActivity.containsKey(Integer.valueOf(identityCode))) {
                    ActivityLayoutListener listener = new ActivityLayoutListener(activity);
                    listenersByActivity.put(Integer.valueOf(identityCode), listener);
                    listener.attachListener();
                }

            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, ActivityLayoutListener.class);
            }
        }
    }

    private void attachListener() {
        if (!CrashGuard.isDisabled(this)) {
            try {
                // getAndSet(true) returns the previous value, so a second attach returns here and
                // never registers twice.
                if (this.attached.getAndSet(true)) {
                    return;
                }

                View rootView = com.facebook.appevents.internal.AppEventUtility.getRootView(this.activityRef.get());
                if (rootView == null) {
                    return;
                }

                ViewTreeObserver viewTreeObserver = rootView.getViewTreeObserver();
                if (!viewTreeObserver.isAlive()) {
                    return;
                }

                // Registers first and then scans at once, so views that are already laid out are
                // bound without waiting for the next layout pass.
                viewTreeObserver.addOnGlobalLayoutListener(this);
                this.scanViews();
                Activity activity = this.activityRef.get();
            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, this);
            }

        }
    }

    // Binds listeners to the activity's views; always runs on the main thread
    private void scanViews() {
        if (!CrashGuard.isDisabled(this)) {
            try {
                // Reads the weak reference when the task runs, because a posted task may run after
                // the activity is gone.
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (!CrashGuard.isDisabled(this)) {
                            try {
                                View rootView = com.facebook.appevents.internal.AppEventUtility.getRootView(activityRef.get());
                                Activity activity = activityRef.get();
                                if (rootView == null || activity == null) {
                                    return;
                                }

                                List<View> views = ViewTreeScanner.collectViews(rootView);
                                Iterator<View> viewIterator = views.iterator();

                                // The outer loop runs only once: the inner loop drains the
                                // iterator and the return ends the task.
                                while (true) {
                                    while (viewIterator.hasNext()) {
                                        View view = viewIterator.next();
                                        if (!com.facebook.appevents.codeless.internal.SensitiveUserDataUtils.isSensitiveUserData(view)) {
                                            String viewText = ViewTreeScanner.getViewText(view);
                                            // Skips views with empty text or more than 300
                                            // characters; for example a button labelled "Buy" is
                                            // bound with the activity's local class name, but a
                                            // 301-character text block is not.
                                            if (!viewText.isEmpty() && viewText.length() <= 300) {
                                                SuggestedEventBinder.bind(view, rootView, activity.getLocalClassName());
                                            }
                                        }
                                    }

                                    return;
                                }
                            } catch (Exception e) {
                            } catch (Throwable e) {
                                // Exceptions are caught by the empty clause above, so only other
                                // Throwables, such as Errors, reach CrashGuard.
                                CrashGuard.handleThrowable(e, this);
                            }

                        }
                    }
                };
                // Runs inline when already on the main thread; otherwise posts to the main
                // handler, because views may only be touched from the UI thread.
                if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                    task.run();
                } else {
                    this.mainHandler.post(task);
                }

            } catch (Throwable e) {
                CrashGuard.handleThrowable(e, this);
            }
        }
    }

}
