/*
 * Both read the AdLifecycleManager singleton on each call: prefetch follows isReady, cache follows
 * isLoaded.
 */
package unnamed;

public class FeatureToggles {

    public static boolean isPrefetchEnabled() {
        return AdLifecycleManager.getInstance().isReady();
    }

    public static boolean isCacheEnabled() {
        return AdLifecycleManager.getInstance().isLoaded();
    }
}
