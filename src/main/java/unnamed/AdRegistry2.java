/*
 * One process-wide map from style to loaded ad trackers, with every method synchronized on the
 * single instance. register files a tracker under its style at most once. unregister and clearIdle
 * remove trackers and drop a style once its list is empty, so those calls never leave empty lists
 * behind. findAvailable returns the first tracker, in registration order, whose creative value
 * matches the placement and that can still show.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The loaded ads that no request took, by style, until a request for their placement finds them. */
public class AdRegistry2 {
    private static final AdRegistry2 instance = new AdRegistry2();
    private final Map<Style, List<AdSessionTracker>> adsByStyle = new HashMap<>();

    public static AdRegistry2 getInstance() {
        return instance;
    }

    public synchronized void register(AdSessionTracker ad) {
        List<AdSessionTracker> ads = adsByStyle.get(ad.getStyle());
        if (ads == null) {
            ads = new ArrayList<>();
            adsByStyle.put(ad.getStyle(), ads);
        }
        // A second registration of the same tracker, by its equals, is ignored.
        if (!ads.contains(ad)) {
            ads.add(ad);
        }
    }

    public synchronized void unregister(AdSessionTracker ad) {
        List<AdSessionTracker> ads = adsByStyle.get(ad.getStyle());
        if (ads != null) {
            ads.remove(ad);
            if (ads.isEmpty()) {
                // Removing the emptied list keeps getAdsByStyle free of styles that hold nothing.
                adsByStyle.remove(ad.getStyle());
            }
        }
    }

    // Drops the ads that can no longer be shown.
    public synchronized void clearIdle() {
        // Removal goes through both iterators, which lets ads and emptied lists be dropped while
        // walking without a ConcurrentModificationException.
        for (Iterator<List<AdSessionTracker>> lists = adsByStyle.values().iterator(); lists.hasNext(); ) {
            List<AdSessionTracker> ads = lists.next();
            for (Iterator<AdSessionTracker> it = ads.iterator(); it.hasNext(); ) {
                AdSessionTracker ad = it.next();
                if (ad.isAdapterGone() || !ad.canShow()) {
                    it.remove();
                }
            }
            if (ads.isEmpty()) {
                lists.remove();
            }
        }
    }

    public synchronized AdSessionTracker findAvailable(Style style, String placementValue) {
        List<AdSessionTracker> ads = adsByStyle.get(style);
        if (ads != null) {
            for (AdSessionTracker ad : ads) {
                CreativeInfo creative = ad.getAdData();
                // String.valueOf turns a null placement into the text "null", and a creative whose
                // value is null never matches.
                if (creative != null && String.valueOf(placementValue).equals(creative.getValue()) && ad.canShow()) {
                    return ad;
                }
            }
        }
        return null;
    }

    public synchronized Map<Style, List<AdSessionTracker>> getAdsByStyle() {
        // Returns the live map rather than a copy, so changes made through it change the registry.
        return adsByStyle;
    }
}
