/*
 * Looks up a string setting by key, given a fallback value.
 */
package unnamed;

public interface SettingResolver {
    String getValue(String key, String defaultValue);
}
