package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

public class ImmersiveDialog extends Dialog {

    public ImmersiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * The visibility value is not used; any change triggers a full reapply of the flags.
     */
    private void reapplyImmersive(int visibility) {
        setImmersive(getWindow());
    }

    public static void setImmersive(Window window) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY needs API 19, so older devices and a null window are
        // left unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            if (window != null) {
                View decorView = window.getDecorView();
                int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(flags);
            }
        }
    }

    public Activity findActivity() {
        Context context = getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        // Only one unwrapping step is taken; an Activity wrapped twice is not found, null is
        // returned, and show and dismiss then go ahead unchecked.
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext != null && baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    protected boolean shouldGoImmersive() {
        return true;
    }

    @Override
    public void dismiss() {
        Activity activity = findActivity();
        if (activity != null) {
            if (activity.isFinishing()) {
                return;
            }
        }
        super.dismiss();
    }

    @Override
    public void show() {
        Activity activity = findActivity();
        if (activity != null) {
            // Showing or dismissing against a finishing Activity can raise a bad window token
            // error, so both calls are skipped in that state.
            if (activity.isFinishing()) {
                return;
            }
        }
        super.show();
        // The attributes are changed after super.show so they apply to the window that has just
        // been shown.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        Window window = getWindow();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        if (!shouldGoImmersive()) {
            return;
        }
        // Exceptions from applying the flags or the listener are printed and swallowed, leaving
        // the dialog shown but not immersive.
        try {
            setImmersive(getWindow());
            final ImmersiveDialog immersiveDialog = this;
            getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(visibility -> immersiveDialog.reapplyImmersive(visibility));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
