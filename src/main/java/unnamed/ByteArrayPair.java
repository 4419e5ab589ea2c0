/*
 * Holds a key and an IV byte array together; the constructor takes the key first and stores both
 * references as given.
 */
package unnamed;

final class ByteArrayPair {
    private final byte[] iv;
    private final byte[] key;

    ByteArrayPair(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getKey() {
        return key;
    }
}
