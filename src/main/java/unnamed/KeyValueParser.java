/*
 * Parses a string of delimited pairs into a map of String keys to String values. The input is
 * split into pairs, then each pair at the key separator. Empty pairs and empty keys are skipped, a
 * key with no value maps to "", fields after the second are dropped, and a later duplicate key
 * overwrites an earlier one. Null or empty input gives an empty map.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class KeyValueParser {
    private static final String keyValueSeparator = com.fire.game.StringDecoder.decode("");
    private static final String pairSeparator = com.fire.game.StringDecoder.decode("");

    public static Map<String, Object> parse(String customMap) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(customMap)) {
            // String.split treats the separator as a regular expression and drops trailing empty
            // strings.
            String[] keyValuePairs = customMap.split(pairSeparator);
            if (keyValuePairs != null) {
                for (String rawPair : keyValuePairs) {
                    if (!TextUtils.isEmpty(rawPair)) {
                        String[] pair = rawPair.split(keyValueSeparator);
                        if (pair != null && pair.length > 0 && !TextUtils.isEmpty(pair[0])) {
                            // A pair split into k, v, x stores k to v; a pair holding only k
                            // stores k to "".
                            if (pair.length == 1) {
                                map.put(pair[0], "");
                            } else {
                                map.put(pair[0], pair[1]);
                            }
                        }
                    }
                }
            }
        }
        return map;
    }
}
