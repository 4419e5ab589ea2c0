/*
 * Static view helpers that detach a view from its parent and set a background across API levels.
 * Failures are logged through DeviceLog instead of being thrown.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.splash.services.core.log.DeviceLog;

public class ViewUtils {

    public static void removeFromParent(View view) {
        // A null view or a view with no parent leaves nothing to do.
        if (view == null || view.getParent() == null) {
            return;
        }
        // The cast assumes the parent is a ViewGroup. A ClassCastException or a removal error is
        // caught and logged.
        try {
            ((ViewGroup) view.getParent()).removeView(view);
        } catch (Exception e) {
            DeviceLog.exception("Error while removing view from it's parent", e);
        }
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // API levels below 16 lack View.setBackground, so the older setBackgroundDrawable is
        // chosen there. The method is looked up by name at runtime.
        String methodName = (Build.VERSION.SDK_INT < 16)
                ? "setBackgroundDrawable"
                : "setBackground";
        try {
            // A missing method or a failed invocation is caught and logged, and the background is
            // left unchanged.
            View.class.getMethod(methodName, new Class[]{Drawable.class}).invoke(view, new Object[]{drawable});
        } catch (Exception e) {
            DeviceLog.exception("Couldn't run" + methodName, e);
        }
    }

}
