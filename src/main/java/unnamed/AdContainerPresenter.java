/*
 * Empties and hides the container before delegating load to the superclass; bindContent later
 * shows it again and passes it to the splash handler in adData to render into.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class AdContainerPresenter extends NativeAdBinder<ImpressionSession, SplashAdHolder> {

    @Override
    public void load() {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }

        super.load();
    }

    @Override
    protected void bindContent() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
            adData.splashHandler.show(container);
        }
    }
}
