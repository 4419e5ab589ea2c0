// Stand-in for the Facebook Android SDK: its view-hierarchy helpers for click listeners.
package com.facebook.appevents.codeless.internal;

import android.view.View;

import java.lang.reflect.Field;

public final class ViewHierarchy {
    // the click listener the view has now, read from its listener info
    public static View.OnClickListener getExistingOnClickListener(View view) {
        try {
            Field infoField = View.class.getDeclaredField("mListenerInfo");
            infoField.setAccessible(true);
            Object info = infoField.get(view);
            if (info == null) {
                return null;
            }
            Field listenerField = info.getClass().getDeclaredField("mOnClickListener");
            listenerField.setAccessible(true);
            return (View.OnClickListener) listenerField.get(info);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // set the click listener
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }
}
