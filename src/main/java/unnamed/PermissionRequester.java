/*
 * Declares a request taking permissions, optionals and a SignalsCollectionListener callback.
 */
package unnamed;

import android.content.Context;

public interface PermissionRequester {
    void requestPermissions(Context context, String[] permissions, String[] optionals, SignalsCollectionListener callback);
}
