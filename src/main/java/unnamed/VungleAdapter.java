/*
 * Base for Vungle adapters. When the Vungle SDK is not yet initialized, runOnThread initializes it
 * with the app id and host application context and runs the task from the success callback.
 * checkDependencies only checks that a named class loads.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public abstract class VungleAdapter extends AdAdapter {

    @Override
    protected void runOnThread(final Runnable runnable) {
        // Once Vungle reports itself initialized, tasks go through the base class's runOnThread as
        // usual.
        if (Vungle.isInitialized()) {
            super.runOnThread(runnable);
        } else {
            Vungle.init(BuilderFactory.getAppId(), BuilderFactory.getHostContext().getApplicationContext(), new InitCallback() {
                @Override
                public void onSuccess() {
                    // The task runs only after a successful init. On error it is dropped and never
                    // run.
                    runnable.run();
                }

                @Override
                public void onError(VungleException error) {
                    // A null error still produces a failure message, built from fallback text
                    // instead of the error code and localized message.
                    String add = (error != null) ? (error.getExceptionCode() + StringFog.decrypt("") + error.getLocalizedMessage()) : StringFog.decrypt("");
                    reportFailure(StringFog.decrypt("") + add);
                }

                @Override
                public void onAutoCacheAdAvailable(String placementId) {
                }
            });
        }
    }

    @Override
    protected boolean checkDependencies() {
        try {
            Class.forName(StringFog.decrypt(""));

            return true;
        } catch (Throwable t) {
            // Any Throwable from the lookup, including a missing class, is logged and makes the
            // check return false.
            logDebug(StringFog.decrypt("") + t.getMessage());
        }

        return false;
    }

    @Override
    protected void doLoad() {

    }
}
