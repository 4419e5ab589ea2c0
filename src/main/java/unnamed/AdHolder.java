/*
 * Wraps one network ad object with its placement, style and session, and subclasses supply show
 * and release. The lifecycle runs bind, then close to show the ad, then display to release it.
 * isReady is false once the holder is finished or while the ad object is null. For banners,
 * showInContainer attaches the presenter's view, gives the first child layout the session, and
 * hands the presenter this holder.
 */
package unnamed;

import android.view.ViewGroup;

import com.smaato.sdk.video.vast.exceptions.cd.BridgeLayoutBusiness;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

/**
 * A loaded network ad: its style and placement, the network's show (show()) and release (release()), and for a
 * banner the presenter that puts its view into a container, whose layout learns the ad's session.
 */
public abstract class AdHolder<T> {
    protected T target;
    public String unitId;
    public String adKey;
    public String name;
    public Class<?> clazz;
    protected BannerPresenter presenter;
    private Style style;
    private AdSessionTracker tracker;
    private boolean finished;

    public AdHolder(T target) {
        this.target = target;
        this.clazz = getClass();
        // name is the simple name of the concrete subclass, not of AdHolder.
        this.name = clazz.getSimpleName();
    }

    public void setPlacementId(String placementId) {
        this.unitId = placementId;
        // unitId and adKey always hold the same placement id.
        this.adKey = placementId;
    }

    public void setAdFormat(Style style) {
        this.style = style;
    }

    public Style getStyle() {
        return style;
    }

    public Object getAd() {
        return target;
    }

    // The network's show.
    public void show() {
    }

    // The network's release, after the ad was shown and closed.
    protected void release() {
        // Set first, so isReady is already false while the presenter loads.
        finished = true;
        if (presenter != null) {
            presenter.load();
        }
    }

    void bind(AdSessionTracker tracker) {
        this.tracker = tracker;
    }

    boolean isReady() {
        // False for a null ad object even before any show.
        return !finished && target != null;
    }

    // Shows the ad (the tracker's closeAd step).
    void close() {
        show();
    }

    // The ad's display is over.
    void display() {
        // With the base release, repeated display calls release only once.
        if (!finished) {
            release();
        }
    }

    boolean isFinished() {
        return finished;
    }

    String getAdapterName() {
        // Falls back to the class name until setAdFormat is called.
        return style != null ? style.getName() : name;
    }

    // A banner's view goes into the container, inflated from the layout.
    @SuppressWarnings("unchecked")
    void showInContainer(ViewGroup container, int layoutId) {
        // Without a presenter or a container, nothing happens.
        if (presenter != null && container != null) {
            presenter.attachTo(container, layoutId);
            // Only the container's first child is checked; it receives the session passed to bind,
            // which is null if bind never ran.
            if (container.getChildAt(0) instanceof BridgeLayoutBusiness) {
                ((BridgeLayoutBusiness) container.getChildAt(0)).mAdInfo = tracker;
            }
            presenter.setWrapper(this);
            presenter.destroy();
        }
    }
}
