/*
 * Throws IllegalArgumentException for a null Context; a non-null Context passes.
 */
package unnamed;

import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.NaVqFF;

final class ContextValidator {
    static void check(Context context) {
        if (context == null) {
            throw new IllegalArgumentException(NaVqFF.Shkqas(""));
        }
    }
}
