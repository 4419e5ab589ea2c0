/*
 * Stores Style-keyed settings in three separate maps: longs, strings and secondary strings.
 * Setters overwrite any earlier value for a key and return this so calls can be chained. Getters
 * fall back to a default when a key is absent.
 */
package unnamed;

import com.smaato.sdk.video.vast.exceptions.cd.StringFog;
import com.smaato.sdk.video.vast.exceptions.cd.Style;

import java.util.HashMap;
import java.util.Map;

public class StyleConfig {
    private Map<Style, Long> longValues = new HashMap<>();
    private Map<Style, String> stringValues = new HashMap<>();
    private Map<Style, String> secondaryStringValues = new HashMap<>();
    
    public StyleConfig setStringValue(Style key, String value) {
        this.stringValues.put(key, value);
        return this;
    }
    
    public StyleConfig setLongValue(Style key, long value) {
        this.longValues.put(key, value);
        return this;
    }
    
    /**
     * An unset key returns 10000L. A key set to any value, even 0, returns that value because
     * containsKey is checked first.
     */
    public long getLongValue(Style key) {
        if (this.longValues.containsKey(key)) {
            return this.longValues.get(key).longValue();
        }
        return 10000L;
    }
    
    public StyleConfig setSecondaryStringValue(Style key, String value) {
        this.secondaryStringValues.put(key, value);
        return this;
    }
    
    /**
     * A missing key yields "", but a key explicitly mapped to null returns null because
     * containsKey is true. Every call writes the key's name and the value to the debug log.
     */
    public String getSecondaryStringValue(Style key) {
        String value = this.secondaryStringValues.containsKey(key) ? 
            this.secondaryStringValues.get(key) : "";
        
        String tag = StringFog.decrypt("");
        String keyName = StringFog.decrypt("");
        String debugMessage = keyName + key.getName() + StringFog.decrypt("") + value;
        
        Logger.debugMessage(tag, debugMessage);
        return value;
    }
}
