/*
 * Base presenter that inflates a native-ad layout into a container and binds ad data into it, with
 * subclasses supplying bindContent. setWrapper takes the ad object from the wrapper's target, and
 * attachTo clears the container and inflates the layout. destroy hands the binding to the main
 * thread, while load unbinds the views and clears all the references. The bound flag limits
 * binding to once per wrapper or attach, since setWrapper and attachTo reset it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import com.smaato.sdk.video.vast.exceptions.cd.BusinessNativeLayout;
import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

public abstract class NativeAdBinder<Wrapper extends AdHolder, AD> implements BannerPresenter<Wrapper> {

    ViewGroup container;
    BusinessNativeLayout nativeLayout;
    Wrapper wrapper;
    AD adData;
    boolean bound;

    private void bindAd() {
        // Binding never runs without ad data. bound is set before binding, so a bindContent that
        // throws is not retried until the flag is reset.
        if (bound) {
            return;
        }
        if (adData == null) {
            return;
        }
        bound = true;
        try {
            Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + wrapper.unitId);
            bindContent();
            // The click area and the finish hook only run when attachTo has inflated a layout.
            if (nativeLayout != null) {
                nativeLayout.settingClickArea();
                nativeLayout.onBinAdfinish(wrapper.adKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + wrapper.unitId + StringFog.decrypt("") + e.getMessage());
        }
    }

    protected abstract void bindContent();

    @Override
    public void setWrapper(Wrapper wrapper) {
        // Passing the same wrapper again keeps the current binding state.
        if (this.wrapper == wrapper) {
            return;
        }

        this.wrapper = wrapper;
        Logger.info(StringFog.decrypt(""), StringFog.decrypt("") + this.wrapper.unitId);
        // Unchecked cast: nothing is checked here, so a mismatched target only fails where adData
        // is used as AD.
        this.adData = (AD) wrapper.target;
        bound = false;
    }

    @Override
    public void attachTo(ViewGroup container, int layoutId) {
        if (container == null) {
            return;
        }
        this.container = container;
        // The previous layout is detached from its parent and unbound before the container is
        // cleared.
        if (nativeLayout != null) {
            nativeLayout.ensureViewNotParent();
            nativeLayout.onUnBinAd();
        }
        // Any BusinessNativeLayout child already in the container is also unbound before
        // removeAllViews.
        if (container.getChildCount() > 0) {
            for (int index = 0; index < container.getChildCount(); index++) {
                View v = container.getChildAt(index);
                if (v instanceof BusinessNativeLayout) {
                    ((BusinessNativeLayout) v).onUnBinAd();
                }
            }
        }
        container.removeAllViews();
        // With layoutId 0 nothing is inflated, and nativeLayout still refers to the previous
        // layout.
        if (layoutId != 0) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            //Used to load the native layout containing the ad
            View root = inflater.inflate(layoutId, container, false);
            // The inflated root must itself be a BusinessNativeLayout, or this cast throws.
            nativeLayout = (BusinessNativeLayout) root;
            this.container.addView(root);
        }
        bound = false;
    }

    @CallSuper
    @Override
    public void load() {
        Logger.info(StringFog.decrypt(""), StringFog.decrypt(""));
        // Removes the layout from the container, and removes adData too when it is a View.
        // Exceptions are swallowed so the references below are cleared either way.
        try {
            if (nativeLayout != null) {
                nativeLayout.onUnBinAd();
                if (container != null && container.indexOfChild(nativeLayout) >= 0) {
                    container.removeView(nativeLayout);
                    if (adData instanceof View) {
                        View adView = (View) adData;
                        nativeLayout.removeView(adView);
                        container.removeView(adView);
                    }
                }
            }
        } catch (Exception e) {
        }
        wrapper = null;
        container = null;
        nativeLayout = null;
        adData = null;
    }

    @Override
    public void destroy() {
        Logger.info(StringFog.decrypt(""), StringFog.decrypt(""));
        // Binding touches views, so it is handed to ThreadUtils.runOnMainThread.
        ThreadUtils.runOnMainThread(() -> bindAd());
    }
}
