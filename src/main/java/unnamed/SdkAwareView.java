/*
 * Dialog that passes its own context to LanguageManager.wrapContext during construction. Any
 * Exception from that call is printed and ignored, so construction still completes.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class SdkAwareView extends ImmersiveDialog {
    public SdkAwareView(@NonNull Context context, int i) {
        super(context, i);
        initSdk(getContext());
    }

    private void initSdk(Context context) {
        try {
            LanguageManager.getInstance().wrapContext(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
