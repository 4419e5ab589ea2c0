/*
 * Starts the app from its launcher intent in Robolectric and checks what the start leaves behind.
 * That covers the application class, the host activity, the ad and activity trackers, and a
 * content view with the game view under a full-size visible overlay. The decor view's tree is
 * printed, then drawn with native graphics into a PNG under target, and the centre pixel must be
 * the overlay's colour. Destroying the activity must clear the game player's current activity.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** README's start command: the app starts as Android starts it; the window is printed and drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void theLauncherOpensOverTheApplicationsInitsWithTheUnityViewUnderTheOverlay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GameApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher entry resolves to the host activity, so the test builds that activity from
        // the same intent.
        assertEquals(UnityHostActivity.class.getName(), launch.getComponent().getClassName());

        // setup() runs create, start, post-create, resume and visible, so the checks below see the
        // state after a normal start.
        ActivityController<UnityHostActivity> controller = Robolectric.buildActivity(UnityHostActivity.class, launch).setup();
        UnityHostActivity activity = controller.get();
        assertNotNull(AdSdkManager3.getAppContext());
        assertSame(app, AdLifecycleManager.getInstance().getContext());
        assertTrue(AdLifecycleManager.getInstance().getSessionCount() > 0);
        assertSame(activity, ActivityTracker.getTopActivity());
        assertTrue(ActivityTracker.getInstance().isForeground());
        assertSame(activity, UnityPlayer.currentActivity);

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        View overlay = content.getChildAt(1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Matching the content view's width and height means the overlay covers the whole game
        // view.
        assertEquals(content.getWidth(), overlay.getWidth());
        assertEquals(content.getHeight(), overlay.getHeight());

        View window = activity.getWindow().getDecorView();
        System.out.println(tree(window, ""));
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist already, and nothing here creates
        // it.
        try (FileOutputStream out = new FileOutputStream(new File("target", "window.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The centre pixel of the drawn window has the overlay's background colour, which shows
        // the overlay is drawn on top at that point.
        assertEquals(activity.getColor(com.fire.game.R.color.overlay_background), bitmap.getPixel(window.getWidth() / 2, window.getHeight() / 2));

        controller.pause().stop().destroy();
        assertNull(UnityPlayer.currentActivity);
    }

    private static String tree(View view, String indent) {
        // Writes one line per view: the class name, the size, and a hidden mark for any visibility
        // other than VISIBLE. Children are indented two spaces deeper.
        StringBuilder text = new StringBuilder(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " hidden") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
            }
        }
        return text.toString();
    }
}
