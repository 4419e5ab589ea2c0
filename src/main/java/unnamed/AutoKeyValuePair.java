/*
 * Immutable key and value pair that rejects a null key or value at construction, so equals,
 * hashCode and toString never meet a null field.
 */
package unnamed;

final class AutoKeyValuePair extends KeyValuePair {
    private final String key;
    private final String value;

    AutoKeyValuePair(String key, String value) {
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        if (value == null) {
            throw new NullPointerException("Null value");
        }
        this.key = key;
        this.value = value;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        // Any KeyValuePair with an equal key and value counts as equal, not only this class.
        if (!(o instanceof KeyValuePair)) {
            return false;
        }
        KeyValuePair other = (KeyValuePair) o;
        return key.equals(other.key()) && value.equals(other.value());
    }

    @Override
    public int hashCode() {
        // Example: a key hash of 3 and a value hash of 5 give 31*3+5 = 98.
        return 31 * key.hashCode() + value.hashCode();
    }

    @Override
    public String toString() {
        return "KeyValuePair{key=" + key + ", value=" + value + "}";
    }
}
