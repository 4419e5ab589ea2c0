/*
 * Keeps ad session trackers grouped by placement id and serves them for an AdContainer, whose view
 * configs name a primary and a secondary placement. fetch first moves ready trackers out of
 * AdRegistry2 for each placement that ConfigCache has a config for. It then searches the primary
 * list and falls back to the secondary one. Within a list it prefers the lowest AdData index among
 * trackers whose style passes the primary config's block and allow sets.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlacementCache {
    private static final String TAG = StringFog.decrypt("");
    /**
     * Each list is a CopyOnWriteArrayList, so the loops below can remove entries while iterating a
     * snapshot.
     */
    private HashMap<Integer, CopyOnWriteArrayList<AdSessionTracker>> adsByPlacement = new HashMap<>();

    /**
     * For both placements, completes and removes every tracker that can no longer show; trackers
     * that can still show are kept.
     */
    public void removeAllFor(AdContainer adContainer) {
        int primaryId = adContainer.getView().config.placementId;
        int secondaryId = adContainer.getView().secondaryConfig.placementId;
        CopyOnWriteArrayList<AdSessionTracker> list = this.adsByPlacement.get(primaryId);
        // The iterator works on a snapshot, so list.remove inside the loop throws no
        // ConcurrentModificationException, and every original element is still visited.
        if (list != null && !list.isEmpty()) {
            for (AdSessionTracker tracker : list) {
                if (tracker != null) {
                    // trackers that can still be shown stay cached
                    if (tracker.canShow()) {
                        continue;
                    }
                    tracker.onComplete();
                }

                // Null entries also reach this line, so they are cleared from the list as well.
                list.remove(tracker);
            }
        }

        // When both ids are equal this rescans the same list, which by now holds only showable
        // trackers.
        list = this.adsByPlacement.get(secondaryId);
        if (list != null && !list.isEmpty()) {
            for (AdSessionTracker telemetryAdStats : list) {
                if (telemetryAdStats != null) {
                    if (telemetryAdStats.canShow()) {
                        continue;
                    }
                    telemetryAdStats.onComplete();
                }

                list.remove(telemetryAdStats);
            }
        }
    }

    /**
     * Files the tracker under its getConfigPrimary id and creates the list on first use; a null
     * tracker or one already present (by equals) is ignored.
     */
    public void put(AdSessionTracker placementCacheEntry) {
        if (placementCacheEntry != null) {
            int placementId = placementCacheEntry.getConfigPrimary();
            CopyOnWriteArrayList<AdSessionTracker> entries = this.adsByPlacement.get(placementId);
            if (entries == null) {
                entries = new CopyOnWriteArrayList<>();
                this.adsByPlacement.put(placementId, entries);
            }

            if (!entries.contains(placementCacheEntry)) {
                entries.add(placementCacheEntry);
            }

        }
    }

    /**
     * Counts every tracker in both lists, including ones that cannot show. For example, 3 entries
     * under id 5 and 2 under id 7 give 5, while both ids equal to 5 give 3. A null container gives
     * 0.
     */
    public int count(AdContainer adContainer) {
        if (adContainer == null) {
            return 0;
        } else {
            int primaryId = adContainer.getView().config.placementId;
            int secondaryId = adContainer.getView().secondaryConfig.placementId;
            int count = 0;
            CopyOnWriteArrayList<AdSessionTracker> list = this.adsByPlacement.get(primaryId);
            if (list != null && !list.isEmpty()) {
                count = 0 + list.size();
            }

            CopyOnWriteArrayList<AdSessionTracker> secondary = this.adsByPlacement.get(secondaryId);
            // The id comparison stops one list from being counted twice when both placements are
            // the same.
            if (secondaryId != primaryId && secondary != null && !secondary.isEmpty()) {
                count += secondary.size();
            }

            return count;
        }
    }

    /**
     * Passes true, so findAd considers only trackers whose canShow is true.
     */
    public AdSessionTracker getAd(AdContainer adContainer) {
        return this.fetch(adContainer, true);
    }

    /**
     * Returns null for a null container or when neither placement yields a tracker. A primary hit
     * wins even if the secondary list holds a lower index.
     */
    public AdSessionTracker fetch(AdContainer adContainer, boolean includeUnfilled) {
        if (adContainer == null) {
            return null;
        } else {
            int primaryId = adContainer.getView().config.placementId;
            int secondaryId = adContainer.getView().secondaryConfig.placementId;
            // Preloading runs before any search, so trackers just pulled from the registry are
            // candidates in this same call.
            this.preloadFor(primaryId, adContainer);
            // The secondary placement is preloaded only when it differs, which avoids a second
            // registry pass for the same id.
            if (primaryId != secondaryId) {
                this.preloadFor(secondaryId, adContainer);
            }

            this.log(StringFog.decrypt("") + primaryId + StringFog.decrypt(""));
            AdSessionTracker adSessionTracker = this.findAd(primaryId, adContainer, includeUnfilled);
            if (adSessionTracker != null) {
                this.log(StringFog.decrypt("") + primaryId + StringFog.decrypt("") + adSessionTracker.getStyle());
                return adSessionTracker;
            } else {
                // fall back to the secondary placement
                if (primaryId != secondaryId) {
                    this.log(StringFog.decrypt("") + secondaryId + StringFog.decrypt(""));
                    adSessionTracker = this.findAd(secondaryId, adContainer, includeUnfilled);
                    if (adSessionTracker != null) {
                        this.log(StringFog.decrypt("") + secondaryId + StringFog.decrypt("") + adSessionTracker.getStyle());
                        return adSessionTracker;
                    }
                }

                return null;
            }
        }
    }

    private void preloadFor(int placement, AdContainer adContainer) {
        // Nothing is filled when ConfigCache has no config for this placement.
        AdData adConfig = ConfigCache.getInstance().loadConfig(placement);
        if (adConfig != null) {
            this.log(StringFog.decrypt("") + placement + StringFog.decrypt(""));
            this.fillFromConfig(adContainer, adConfig);
        }

    }

    // Picks the allowed, non-blocked tracker with the lowest sequence.
    private AdSessionTracker findAd(int placement, AdContainer adContainer, boolean includeUnfilled) {
        // Both style sets come from the primary config even when the search runs on the secondary
        // placement.
        Set<Style> allowedStyles = adContainer.getView().config.allowedStyles;
        Set<Style> blockedStyles = adContainer.getView().config.blockedStyles;
        AdSessionTracker selectedAdStats = null;
        // Starting at Integer.MAX_VALUE lets the first eligible tracker win. The comparison is
        // strict, so on a tie the earlier one stays: with indexes 4, 2 and 2, the first 2 is
        // picked.
        int selectedSequence = Integer.MAX_VALUE;
        CopyOnWriteArrayList<AdSessionTracker> list = this.adsByPlacement.get(placement);
        if (list != null && !list.isEmpty()) {
            for (AdSessionTracker tracker : list) {
                if (tracker != null) {
                    Style style = tracker.getStyle();
                    // With the flag false, canShow is not checked and trackers that cannot show
                    // may be chosen.
                    if (!includeUnfilled || tracker.canShow()) {
                        int sequence = tracker.getAdData().getIndex();

                        // The block check runs first, so a style found in both sets is rejected. A
                        // null or empty allow set accepts any style that is not blocked.
                        if (blockedStyles != null && blockedStyles.size() > 0 && blockedStyles.contains(style)) {
                            adContainer.log(StringFog.decrypt("") + style + StringFog.decrypt("") + sequence);
                        } else if (allowedStyles == null || allowedStyles.size() <= 0 || allowedStyles.contains(style)) {
                            if (sequence < selectedSequence) {
                                adContainer.log(StringFog.decrypt("") + tracker.getStyle().getName() + StringFog.decrypt("") + sequence);
                                selectedAdStats = tracker;
                                selectedSequence = sequence;
                            } else {
                                adContainer.log(StringFog.decrypt("") + selectedSequence + StringFog.decrypt("") + tracker.getStyle().getName() + StringFog.decrypt("") + sequence + StringFog.decrypt(""));
                            }
                        } else {
                            adContainer.log(StringFog.decrypt("") + style);
                        }
                    }
                }
            }
        }

        return selectedAdStats;
    }

    /**
     * Clears idle registry entries first. Then, for each CreativeInfo in the config, it takes an
     * available tracker matching that style and value out of the registry and adds it here.
     * Unregistering before put keeps each moved tracker in only one place. Nothing moves when the
     * registry's style map is null or empty.
     */
    private void fillFromConfig(AdContainer adContainer, AdData adConfig) {
        AdRegistry2 adRegistry = AdRegistry2.getInstance();
        adRegistry.clearIdle();
        if (adRegistry.getAdsByStyle() != null && adRegistry.getAdsByStyle().size() != 0) {
            for (CreativeInfo config : adConfig.getAllAds()) {
                AdSessionTracker tracker = adRegistry.findAvailable(config.getStyle(), config.getValue());
                if (tracker != null) {
                    this.log(StringFog.decrypt("") + tracker.getStyle() + StringFog.decrypt("") + config.getValue());
                    adRegistry.unregister(tracker);
                    this.put(tracker);
                }
            }

        } else {
            this.log(StringFog.decrypt(""));
        }
    }

    /**
     * Tries the primary list and then the secondary one. It returns true only when the tracker was
     * found and removed, and only the first list holding it is changed.
     */
    public boolean remove(AdContainer adContainer, AdSessionTracker placementCacheEntry) {
        if (adContainer == null) {
            return false;
        } else {
            int primaryId = adContainer.getView().config.placementId;
            int secondaryId = adContainer.getView().secondaryConfig.placementId;
            CopyOnWriteArrayList<AdSessionTracker> list = this.adsByPlacement.get(primaryId);
            if (list != null && !list.isEmpty() && list.contains(placementCacheEntry)) {
                return list.remove(placementCacheEntry);
            } else {
                list = this.adsByPlacement.get(secondaryId);
                return list != null && !list.isEmpty() && list.contains(placementCacheEntry) ? list.remove(placementCacheEntry) : false;
            }
        }
    }

    private void log(String str) {
        Logger.debugMessage(TAG, str);
    }
}
