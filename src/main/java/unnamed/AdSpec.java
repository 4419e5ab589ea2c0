/*
 * Holds a key and a value plus an optional type, format and priority, with no setters; the
 * two-argument constructor leaves those three optional fields null.
 */
package unnamed;

public class AdSpec {
    private String key;
    private String type;
    private String value;
    private String format;
    /**
     * A boxed Integer, so an unset priority stays null rather than zero.
     */
    private Integer priority;

    public AdSpec(String key, String value) {
        this(key, value, null, null, null);
    }

    public String getType() {
        return type;
    }

    public String getFormat() {
        return format;
    }

    public String getKey() {
        return key;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getValue() {
        return value;
    }

    public AdSpec(String key, String value, String type, String format, Integer priority) {
        this.key = key;
        this.value = value;
        this.type = type;
        this.format = format;
        this.priority = priority;
    }
}
