/*
 * Base for AppLovin ad adapters. It checks the device API level and tries to load a required class
 * before it starts the AppLovin SDK, and it starts the SDK only once per process.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinSdk;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public abstract class AppLovinAdapter extends AdAdapter {
    /**
     * This flag is static, so every subclass instance shares it, and nothing shown ever resets it
     * to false.
     */
    private static boolean initialized;

    @Override
    protected void doLoad() {
        if (initialized) {
            return;
        }
        // The flag is set before the SDK call, so a second doLoad returns early even if this one
        // is still running.
        initialized = true;
        AppLovinSdk.initializeSdk(getContext());
        logDebug(StringFog.decrypt(""));
    }

    @Override
    protected boolean checkDependencies() {
        if (!SdkVersion.IS_JELLY_BEAN_OR_LATER) {
            logDebug(StringFog.decrypt("") + Build.VERSION.SDK_INT);
            return false;
        }
        try {
            String alCore = StringFog.decrypt("");
            // An empty class name skips the lookup, so the check passes on API level alone. Any
            // Throwable from Class.forName, including a missing class, makes the check fail.
            if (!TextUtils.isEmpty(alCore)) {
                Class.forName(alCore);
            }
            return true;
        } catch (Throwable t) {
            logDebug(StringFog.decrypt("") + t.getMessage());
            return false;
        }
    }
}
