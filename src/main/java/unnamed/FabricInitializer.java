/*
 * Checks with Class.forName whether two classes can be loaded, using names from NaVqFF.Shkqas.
 * When hasFabricClass succeeds, initialize starts Fabric with a Crashlytics kit, and its
 * debuggable flag follows Logger.isEnabled().
 */
package unnamed;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class FabricInitializer {

	/**
	 * Any Throwable from Class.forName, linkage errors included, counts as absent, so the caller
	 * gets false instead of an exception.
	 */
	public static boolean hasCrashlyticsClass() {
		String crashlytics = NaVqFF.Shkqas("");
		try {
			Class.forName(crashlytics);
			return true;
		} catch (Throwable ignore) {
			return false;
		}
	}

	public static boolean hasFabricClass() {
		String fabric = NaVqFF.Shkqas("");
		try {
			Class.forName(fabric);
			return true;
		} catch (Throwable ignore) {
			return false;
		}
	}

	/**
	 * Builds a new object on every call, and the class keeps no fields.
	 */
	public static synchronized FabricInitializer getInstance() {
		return new FabricInitializer();
	}

	public void initialize(Context context) {
		// Any failure while building or starting Fabric is caught and printed, so initialize never
		// throws to its caller.
		try {
			if (hasFabricClass()) {
				Fabric.with(new Fabric.Builder(context).kits(new Kit[]{new Crashlytics()}).debuggable(Logger.isEnabled()).build());
			} else {
				hasCrashlyticsClass();
			}
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}
}
