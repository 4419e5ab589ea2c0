/*
 * Hands a usable Activity to callers that need one. It tries the context itself if that is an
 * Activity, then ActivityTracker's top activity, and otherwise starts an instance of this class.
 * Listeners that are waiting for that start sit in a shared static list. The list is drained
 * through take, either by onCreate, which answers each listener with the new activity, or by a
 * failed start, which fails them all.
 */
package com.smaato.sdk.video.vast.exceptions.cd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityTracker;

/**
 * Gives the ad networks that need one a live Activity: the one passed in, else the app's top activity, else this
 * transparent activity, started for it.
 */
public class ExceptionActivity extends Activity {

    public interface IActivityCheckLisenter {
        void onOk(Activity activity);

        void onFail();
    }

    /**
     * Guarded by its own monitor; it can hold listeners from several calls that wait on the same
     * start.
     */
    private static final List<IActivityCheckLisenter> waiting = new ArrayList<>();

    private static boolean usable(Activity activity) {
        // A finishing or destroyed activity is treated the same as no activity.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static void checkActivity(Context context, IActivityCheckLisenter listener) {
        Activity activity = context instanceof Activity ? (Activity) context : ActivityTracker.getTopActivity();
        if (usable(activity)) {
            listener.onOk(activity);
            return;
        }
        // With no context there is nothing to start the activity from, so the listener fails at
        // once.
        if (context == null) {
            listener.onFail();
            return;
        }
        synchronized (waiting) {
            waiting.add(listener);
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
            context.startActivity(new Intent(context, ExceptionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            // The start threw, so every waiting listener fails, including listeners queued by
            // earlier calls.
            for (IActivityCheckLisenter failed : take()) {
                failed.onFail();
            }
        }
    }

    /**
     * Copies and clears the list under the lock, so callbacks run outside it and each queued
     * listener is handed out once.
     */
    private static List<IActivityCheckLisenter> take() {
        synchronized (waiting) {
            List<IActivityCheckLisenter> listeners = new ArrayList<>(waiting);
            waiting.clear();
            return listeners;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every listener queued before this point gets this newly created activity.
        for (IActivityCheckLisenter listener : take()) {
            listener.onOk(this);
        }
    }
}
