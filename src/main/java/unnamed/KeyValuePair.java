/*
 * of builds the pair as the AutoValue-generated AutoKeyValuePair, which rejects a null key or
 * value.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class KeyValuePair {

    static KeyValuePair of(String key, String value) {
        return new AutoKeyValuePair(key, value);
    }

    @Nonnull
    public abstract String value();

    @Nonnull
    public abstract String key();
}
