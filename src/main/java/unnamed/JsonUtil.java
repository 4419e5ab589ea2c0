/*
 * Builds JSON objects without checked exceptions.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonUtil {
    // The frame of a view: its position and size.
    static JSONObject rect(int x, int y, int width, int height) {
        // rect(0, 10, 320, 50) gives {"x":0,"y":10,"width":320,"height":50}.
        JSONObject json = new JSONObject();
        put(json, "x", x);
        put(json, "y", y);
        put(json, "width", width);
        put(json, "height", height);
        return json;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // a null key or a number that JSON cannot hold: the value is left out
        }
    }
}
