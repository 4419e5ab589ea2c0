/*
 * Hosts a `UnityPlayer` as the activity content and forwards input, lifecycle, configuration,
 * memory and focus events to it once `unityReady` is true. A static reference allows only one live
 * instance: a second `onCreate` finishes at once and stays not ready. Before creating the player,
 * `onCreate` runs an intent extra through `transformExtra` and writes the result back. It then
 * notifies `AdManager` and lays a full-screen overlay over the player, which `hideOverlay` can
 * later hide. `AdManager` also hears resume and destroy.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.fire.game.R;
import com.fire.game.StringCodec;
import com.unity3d.player.UnityPlayer;

public class UnityHostActivity extends Activity {
	/**
	 * Points at the instance that passed the single-instance check; only that instance clears it
	 * in `onDestroy`.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Activity currentActivity;
	protected UnityPlayer unityPlayer;
	/**
	 * Becomes true only after the player exists and `AdManager.onCreate` has run. It stays false
	 * on a duplicate instance, so that instance forwards nothing and skips destroy calls.
	 */
	private boolean unityReady;
	private View overlayView;

	public void hideOverlay() {
		if (overlayView != null) {
			overlayView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only `ACTION_MULTIPLE` events are injected here; other key events take normal dispatch,
		// where `onKeyDown` and `onKeyUp` below can inject them.
		if (unityReady && event.getAction() == KeyEvent.ACTION_MULTIPLE && unityPlayer != null) {
			return unityPlayer.injectEvent(event);
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (unityReady && unityPlayer != null) {
			unityPlayer.configurationChanged(newConfig);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes before everything
		// else.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		// A second instance closes without creating a player and without touching the static
		// reference.
		if (currentActivity != null) {
			finish();
			return;
		}

		currentActivity = this;

		String urlAddress = getIntent().getStringExtra(StringCodec.decode(""));
		// `transformExtra` is the identity here; subclasses may override it, and it receives null
		// if the extra is missing.
		urlAddress = transformExtra(urlAddress);

		getIntent().putExtra(StringCodec.decode(""), urlAddress);

		unityPlayer = new UnityPlayer(this);
		this.setContentView(unityPlayer);
		unityPlayer.requestFocus();

		AdManager.sInstance.onCreate();
		unityReady = true;

		try {
			// The overlay is added above the player. If inflation fails, the error is only printed
			// and `overlayView` stays null, which makes `hideOverlay` a no-op.
			ViewGroup viewGroup =
					this.getWindow().getDecorView().findViewById(android.R.id.content);
			overlayView = LayoutInflater.from(this)
					.inflate(R.layout.tt_bg_layout, null);
			viewGroup.addView(overlayView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		if (unityReady && unityPlayer != null) {
			unityPlayer.destroy();
		}

		// The check keeps a finished duplicate from clearing the reference held by the live
		// instance.
		if (this == currentActivity) {
			currentActivity = null;
		}

		if (unityReady) {
			AdManager.sInstance.onDestroy();
		}

		super.onDestroy();
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		if (unityReady && unityPlayer != null) {
			return unityPlayer.injectEvent(event);
		} else {
			return super.onGenericMotionEvent(event);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (unityReady && unityPlayer != null) {
			return unityPlayer.injectEvent(event);
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (unityReady && unityPlayer != null) {
			return unityPlayer.injectEvent(event);
		} else {
			return super.onKeyUp(keyCode, event);
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (unityReady && unityPlayer != null) {
			unityPlayer.lowMemory();
		}

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Updates `getIntent()` before forwarding, so later reads see the new intent.
		this.setIntent(intent);
		if (unityReady && unityPlayer != null) {
			unityPlayer.newIntent(intent);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (unityReady && unityPlayer != null) {
			unityPlayer.pause();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (unityReady && unityPlayer != null) {
			unityPlayer.resume();
			// `AdManager.onResume` is called only when the player is ready, after the player
			// itself resumes.
			AdManager.sInstance.onResume();
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (unityReady && unityPlayer != null) {
			return unityPlayer.injectEvent(event);
		} else {
			return super.onTouchEvent(event);
		}

	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Level 15 is `TRIM_MEMORY_RUNNING_CRITICAL`; only that exact level reaches the player,
		// and other levels, including higher ones, do not.
		if (unityReady && level == 15) {
			if (unityPlayer != null) {
				unityPlayer.lowMemory();
			}
		}

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (unityReady && unityPlayer != null) {
			unityPlayer.windowFocusChanged(hasFocus);
		}

	}

	/**
	 * Hook for subclasses to rewrite the intent extra before the player starts; this version
	 * returns its input unchanged.
	 */
	protected String transformExtra(String extra) {
		return extra;
	}

	@Override
	public final String toString() {
		// Final, and delegates to the `AdManager` singleton, so subclasses cannot change it.
		return AdManager.sInstance.toString();
	}
}
