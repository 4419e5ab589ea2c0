/*
 * A base loader for Pangle ads that initializes TTAdSdk before the loader's next step runs.
 * checkDependencies probes for a class by name. runOnThread skips initialization once a successful
 * init has set a static flag shared by all instances. startAdLoad then hands control, on the main
 * thread, to the subclass's onSdkReady. The package-private event methods at the end pass SDK
 * callbacks to the base class handlers.
 */
package unnamed;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SdkInitializer extends AdLoaderBase {
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    @Override
    protected boolean checkDependencies() {
        try {
            String className = StringFog.decrypt("");
            // If the decoded name is empty, the probe is skipped and the check passes.
            if (!TextUtils.isEmpty(className)) {
                Class.forName(className);
            }
            return true;
        } catch (Throwable throwable) {
            logDebug(StringFog.decrypt("") + throwable.getMessage());
            return false;
        }
    }

    @Override
    protected void runOnThread(Runnable next) {
        if (initialized.get()) {
            next.run();
            return;
        }
        String appId = adContext.getAppId();
        // Without an app id the load fails and next is not run.
        if (TextUtils.isEmpty(appId)) {
            failLoad(StringFog.decrypt(""));
            return;
        }
        TTAdSdk.init(getContext(), new TTAdConfig.Builder()
                .appId(appId)
                .appName(PackageUtils.getAppLabel(getContext(), getContext().getPackageName()))
                .debug(Logger.isEnabled())
                .coppa(0)
                .build(), new TTAdSdk.InitCallback() {

            @Override
            public void fail(int i, String s) {
                SdkInitializer.this.failLoad(StringFog.decrypt("") + s);
            }

            @Override
            public void success() {
                // The flag is set before next runs, so later loaders skip init.
                initialized.set(true);
                next.run();
            }
        });
    }

    @Override
    protected void startAdLoad() {
        ThreadUtils.runOnMainThread(this::dispatchSdkReady);
    }

    private void dispatchSdkReady() {
        onSdkReady();
    }

    @Override
    protected void doLoad() {
    }

    protected abstract void onSdkReady();

    // The words the Pangle loaders use for the loader's events.
    void onAdCached(AdHolder holder) {
        handleResponse(holder);
    }

    void onAdLoaded(AdHolder holder) {
        handleResponse(holder);
    }

    void onLoadError(String message) {
        failLoad(message);
    }

    void onShowFailed(String message) {
        failShow(message);
    }

    void onAdShown() {
        onShown();
    }

    void onAdClicked() {
        handleClicked();
    }

    void onClosed() {
        handleClosed();
    }

    void onAdClosed() {
        handleClosed();
    }

    void onRewarded(Box reward) {
        handleRewarded(reward);
    }
}
