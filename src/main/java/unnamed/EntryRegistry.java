/*
 * Holds AdQueryToken values keyed by string in a HashMap; register overwrites an existing key, and
 * lookup returns null for an unknown one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class EntryRegistry {
    private Map<String, AdQueryToken> entries = new HashMap();

    public Map<String, AdQueryToken> getEntries() {
        return entries;
    }

    public AdQueryToken lookup(String str) {
        return entries.get(str);
    }

    public void register(String str, AdQueryToken adQueryToken) {
        entries.put(str, adQueryToken);
    }
}
