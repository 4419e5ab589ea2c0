/*
 * Has one callback, OnAbSuccess, which takes a key and a boolean.
 */
package unnamed;

/** The game's A/B test listener: told the key and whether its slot config came from the cache. */
public interface AbListener {
    void OnAbSuccess(String key, boolean value);
}
