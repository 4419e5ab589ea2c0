/*
 * Looks up a raw resource's id by name in the app's own package.
 */
package unnamed;

import android.content.Context;

/** Finds a resource of the app by its name; 0 when there is none. */
public final class ConfigIdResolver {
    private static final int RAW = 10;

    public static int resolve(Context context, String name, int type) {
        // Only type 10 is served; any other type, or a null or empty name, gives 0 without a
        // lookup.
        if (context == null || name == null || name.isEmpty() || type != RAW) {
            return 0;
        }
        // getIdentifier itself returns 0 when no raw resource has that name.
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
