/*
 * Decides whether a new ad loader may join a list of loaders that already exist. Each of the four
 * network families (UnityAds, IronSource, BaseAdLoader2, Chartboost) conflicts with any listed
 * banner or any listed loader of its own family. A banner conflicts with a listed banner or a
 * member of any of those families, and any other loader type is always accepted. The static
 * helpers join their string arguments and log them under TAG.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;

import java.util.List;

public class AdTypeConflictChecker {

    public static final String TAG = StringFog.decrypt("");

    // Returns false when the list already holds an adapter whose type conflicts with the given one.
    public static boolean checkCompatible(AdLoaderBase adLoaderBase, List<AdLoaderBase> adAdapters) {
        logTypeNames(adAdapters, StringFog.decrypt(""));
        // A null or empty list leaves nothing to conflict with. The loader list is logged first,
        // and that logging tolerates null.
        if (adAdapters == null || adAdapters.size() <= 0) {
            return true;
        }

        // The branches are tested in order, so a loader that matches several types follows the
        // first branch it matches. Example: a UnityAdsAdapter checked against [another loader, a
        // BannerAdBase] skips the first entry and returns false at the banner. Against a list with
        // neither banners nor Unity loaders, the loop ends and the method returns true below.
        if (adLoaderBase instanceof UnityAdsAdapter) {
            logMessage(StringFog.decrypt(""));
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                if (!(baseAdAdapter instanceof BannerAdBase || baseAdAdapter instanceof UnityAdsAdapter)) {
                    continue;
                }
                logWarning(StringFog.decrypt(""));
                return false;
            }
        } else if (adLoaderBase instanceof IronSourceAdBase) {
            logMessage(StringFog.decrypt(""));
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                if (!(baseAdAdapter instanceof BannerAdBase || baseAdAdapter instanceof IronSourceAdBase)) {
                    continue;
                }
                logWarning(StringFog.decrypt(""));
                return false;
            }
        } else if (adLoaderBase instanceof BaseAdLoader2) {
            logMessage(StringFog.decrypt(""));
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                if (!(baseAdAdapter instanceof BannerAdBase || baseAdAdapter instanceof BaseAdLoader2)) {
                    continue;
                }
                logWarning(StringFog.decrypt(""));
                return false;
            }
        } else if (adLoaderBase instanceof ChartboostAdapter) {
            logMessage(StringFog.decrypt(""));
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                if (!(baseAdAdapter instanceof BannerAdBase || baseAdAdapter instanceof ChartboostAdapter)) {
                    continue;
                }
                logWarning(StringFog.decrypt(""));
                return false;
            }
        } else if (adLoaderBase instanceof BannerAdBase) {
            logMessage(StringFog.decrypt(""));
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                if (!(baseAdAdapter instanceof BannerAdBase || baseAdAdapter instanceof UnityAdsAdapter ||
                        baseAdAdapter instanceof IronSourceAdBase || baseAdAdapter instanceof BaseAdLoader2 ||
                        baseAdAdapter instanceof ChartboostAdapter)) {
                    continue;
                }
                logWarning(StringFog.decrypt(""));
                return false;
            }
        } else {
            // A null adLoaderBase fails every instanceof test and reaches this branch, where the
            // getAdFormat call throws a NullPointerException.
            logMessage(StringFog.decrypt(""), adLoaderBase.getAdFormat().getName(), StringFog.decrypt(""));
            return true;
        }

        return true;
    }

    /**
     * Concatenates the parts in order with no separator. With no arguments it returns an empty
     * string.
     */
    private static String joinMessage(String... params) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String value : params) {
            stringBuilder.append(value);
        }
        return stringBuilder.toString();
    }

    /**
     * Despite its name, this helper logs at error level through Logger.error.
     */
    public static void logWarning(String... params) {
        String message = joinMessage(params);
        Logger.error(TAG, message);
    }

    public static void logTypeNames(List<AdLoaderBase> adAdapters, String... params) {
        StringBuilder builder = new StringBuilder(StringFog.decrypt(""));
        if (adAdapters != null) {
            for (AdLoaderBase baseAdAdapter : adAdapters) {
                // An exception from a single entry, such as a null entry or a null format, is
                // swallowed. That entry is left out and the remaining entries are still listed.
                try {
                    builder.append(baseAdAdapter.getAdFormat().getName() + StringFog.decrypt(""));
                } catch (Exception ignored) {
                }
            }
        }
        builder.append(StringFog.decrypt(""));
        // The joined params come first, followed by the bracketed type list built above.
        String message = joinMessage(params) + builder;
        Logger.debugMessage(TAG, message);
    }

    public static void logMessage(String... params) {
        String message = joinMessage(params);
        Logger.debugMessage(TAG, message);
    }

}
