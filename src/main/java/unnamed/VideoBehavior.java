/*
 * Builds an AdSession for the container and adds nothing of its own.
 */
package unnamed;

/** The behaviour of a container whose ads are cached ahead (video ads). */
public class VideoBehavior extends AdSession {
    VideoBehavior(AdContainer container) {
        super(container);
    }
}
