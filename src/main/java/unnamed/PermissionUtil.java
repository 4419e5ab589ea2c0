/*
 * Checks whether a permission is granted to this app or to the process calling into it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public final class PermissionUtil {
    public static boolean hasPermission(Context context, String permission) {
        // A null or empty permission gives false without asking the system.
        return !TextUtils.isEmpty(permission)
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
