/*
 * Extends T8Iy480 with one accessor that returns a raw, untyped Map.
 */
package unnamed;

import java.util.Map;

public interface AdUnitHandlerProvider extends com.unity3d.splash.services.core.configuration.T8Iy480 {
    Map getAdUnitViewHandlers();
}
