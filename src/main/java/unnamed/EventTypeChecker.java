/*
 * Both checks look the name up in FeatureRegistry's sets, so a name can be in both, one or
 * neither.
 */
package unnamed;

/** Whether a suggested event is sent as an app event (regular) or as a suggestion (eligible for prediction). */
final class EventTypeChecker {
    static boolean isRegularEvent(String eventName) {
        return FeatureRegistry.isProduction(eventName);
    }

    static boolean isSuggestedEvent(String eventName) {
        return FeatureRegistry.isEligible(eventName);
    }
}
