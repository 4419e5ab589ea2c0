/*
 * Two per-Activity boolean checks: visibility within it and readiness for it.
 */
package unnamed;

import android.app.Activity;

public interface ActivityVisibilityChecker {

    boolean isVisibleIn(Activity activity);

    boolean isReadyFor(Activity activity);

}
