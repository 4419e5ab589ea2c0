/*
 * Copies a ContainerConfig into grouped read-only parts at construction: ids and style rules, the
 * secondary placement, request params, size, style settings and impression limits. Only the
 * activity and the Impressions counters change after that. Several fields come from source fields
 * with other names, so check the constructor before relying on one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.Set;

/** A container's placement: its ids, display rules, layout and impressions, and the activity it shows in. */
public class AdPlacement {
    final int tag;
    final Config config;
    final SecondaryConfig secondaryConfig;
    final Params params;
    final Layout layout;
    final Settings settings;
    final Impressions impressions = new Impressions();
    private final int maxImpressions;
    private Activity activity;

    AdPlacement(ContainerConfig source) {
        // tag holds source.maxShows, the same value as Params.id.
        tag = source.maxShows;
        config = new Config(source);
        secondaryConfig = new SecondaryConfig(source.secondaryPlacementId);
        params = new Params(source);
        layout = new Layout(source.width, source.height);
        // Settings calls isEmpty on allowedStyles, so that set must not be null.
        settings = new Settings(source.allowedStyles);
        maxImpressions = source.maxImpressions;
    }

    int getMaxImpressions() {
        return maxImpressions;
    }

    void setActivity(Activity activity) {
        this.activity = activity;
    }

    Activity getActivity() {
        return activity;
    }

    // A container made at start shows in the activity it is made with, if any.
    void init(Context context) {
        // Any other context leaves the activity unset, so getActivity returns null until
        // setActivity is called.
        if (context instanceof Activity) {
            setActivity((Activity) context);
        }
    }

    static final class Config {
        final int placementId;
        final Set<Style> allowedStyles;
        final Set<Style> blockedStyles;
        final boolean showOnClose;
        final boolean autoRefresh;
        private final int visibleCheckLimit;

        Config(ContainerConfig source) {
            placementId = source.placementId;
            // The sets are the source's own instances; they are not copied here.
            allowedStyles = source.allowedStyles;
            blockedStyles = source.blockedStyles;
            showOnClose = source.showOnClose;
            autoRefresh = source.autoRefresh;
            visibleCheckLimit = source.visibleCheckLimit;
        }

        // The visible ticks after which a banner is reloaded.
        int getVisibleCheckLimit() {
            return visibleCheckLimit;
        }
    }

    static final class SecondaryConfig {
        final int placementId;

        SecondaryConfig(int placementId) {
            this.placementId = placementId;
        }
    }

    static final class Params {
        final int requestTimeout;
        final int pollInterval;
        final int id;
        final int platform;
        final int slot;
        final String type;

        Params(ContainerConfig source) {
            requestTimeout = source.requestTimeout;
            pollInterval = source.pollInterval;
            id = source.maxShows;
            // platform takes the waterfall id, and slot takes minShows.
            platform = source.waterfallId;
            slot = source.minShows;
            type = source.adUnitId;
        }
    }

    static final class Layout {
        final int width;
        final int height;

        Layout(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    static final class Settings {
        final Set<Style> styles;
        final boolean hasDefaultStyle;
        final boolean hasCustomStyle;
        final boolean hasMinimalStyle;

        Settings(Set<Style> styles) {
            // An empty set is stored as null and marks the default style: an empty set gives
            // styles null and hasDefaultStyle true, while a set holding max_banner gives that set
            // and false.
            this.styles = styles.isEmpty() ? null : styles;
            hasDefaultStyle = styles.isEmpty();
            // Always false here, as is hasMinimalStyle.
            hasCustomStyle = false;
            hasMinimalStyle = false;
        }
    }

    // The impressions since the last show, and how many a shown ad may have.
    static final class Impressions {
        private int limit;
        private int count;

        void setLimit(int limit) {
            this.limit = limit;
        }

        void setCount(int count) {
            this.count = count;
        }

        boolean isUnderLimit() {
            // A limit of 0 or less means no limit; with limit 3, counts 0, 1 and 2 pass and 3
            // stops.
            return limit <= 0 || count < limit;
        }
    }
}
