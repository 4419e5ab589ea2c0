/*
 * Callback that receives a list of cached responses, either alone or together with a message
 * string.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {
    void onItems(List<CachedResponse> responses);

    void onItemsWithMessage(List<CachedResponse> responses, String message);
}
