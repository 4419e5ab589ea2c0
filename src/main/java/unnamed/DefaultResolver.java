/*
 * Reads a key from the session info of the AdsManager singleton's config, passing defaultValue on
 * to getString.
 */
package unnamed;

/** Reads a value from the analytics settings. */
public class DefaultResolver implements SettingResolver {
    @Override
    public String getValue(String key, String defaultValue) {
        return AdsManager.getInstance().getConfig().getSessionInfo().getString(key, defaultValue);
    }
}
