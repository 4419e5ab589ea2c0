/*
 * Both callbacks carry the request's ids and a retry flag; a failure adds a message and an extra
 * string.
 */
package unnamed;

import java.util.List;

/** Hears the answer to a config request, or why there was none. */
public interface ResponseListener {
    void onResponse(String raw, List<Integer> ids, boolean retry);

    void onFailure(String message, List<Integer> ids, boolean retry, String extra);
}
