/*
 * Looks up its owner's ad in the PlacementCache held by AdSdkManager3 on every call, so no ad is
 * stored here. fetch and nextAd remove the ad they return from the cache. returnAd puts an ad back
 * and ignores null.
 */
package unnamed;

/** A container's view of the placement cache: its best showable ad, taken out when it is used. */
public class AdCacheEntry {
    private final AdContainer owner;

    public AdCacheEntry(AdContainer owner) {
        this.owner = owner;
    }

    private PlacementCache cache() {
        return AdSdkManager3.getInstance().getInfoProvider();
    }

    public boolean isCached() {
        // Only checks; the ad stays in the cache.
        return cache().getAd(owner) != null;
    }

    public AdSessionTracker fetch() {
        AdSessionTracker ad = cache().getAd(owner);
        if (ad != null) {
            // Removed only when found, so an empty cache returns null without touching the cache.
            cache().remove(owner, ad);
        }
        return ad;
    }

    public AdSessionTracker nextAd() {
        return fetch();
    }

    public void returnAd(AdSessionTracker ad) {
        if (ad != null) {
            cache().put(ad);
        }
    }

    public void removeAd(AdSessionTracker ad) {
        cache().remove(owner, ad);
    }
}
