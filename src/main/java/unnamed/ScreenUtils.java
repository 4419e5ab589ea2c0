/*
 * Screen measurement helpers: the full display height, the status bar height read from a system
 * dimension resource, and a keyboard check that compares the window's visible frame against those
 * two values.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.WindowManager;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public class ScreenUtils {
    public static int getRealHeight(Context ctx) {
        WindowManager windowManager = (WindowManager) ctx.getApplicationContext().getSystemService(StringFog.decrypt(""));
        Point realSize = new Point();
        // getRealSize needs API 17. Older devices fall back to getSize, which leaves out system
        // decorations.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(realSize);
        } else {
            windowManager.getDefaultDisplay().getSize(realSize);
        }
        return realSize.y;
    }

    public static int getStatusBarHeight(Context ctx) {
        int resId = ctx.getApplicationContext().getResources().getIdentifier(StringFog.decrypt(""), StringFog.decrypt(""), StringFog.decrypt(""));
        // getIdentifier returns 0 when the resource is not found, and the height then falls back
        // to 0.
        if (resId > 0) {
            return ctx.getApplicationContext().getResources().getDimensionPixelSize(resId);
        }
        return 0;
    }

    public static boolean isKeyboardVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        Rect r = new Rect();
        try {
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return false;
        }
        int visibleHeight = r.height();
        int statusBarHeight = getStatusBarHeight(activity);
        // The keyboard counts as visible whenever the frame height differs from the display height
        // minus the status bar. For example, with 1920 - 72 = 1848, a frame of 1100 returns true
        // and a frame of 1848 returns false.
        return visibleHeight != getRealHeight(activity) - statusBarHeight;
    }
}
