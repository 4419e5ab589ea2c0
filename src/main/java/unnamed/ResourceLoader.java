/*
 * Marker type joining FusionTarget and PullSubscription with no members of its own.
 */
package unnamed;

public interface ResourceLoader<T> extends FusionTarget<T>, PullSubscription {
}
