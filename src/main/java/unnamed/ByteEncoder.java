/*
 * Base64-encodes bytes with NO_WRAP, so the text has no line breaks.
 */
package unnamed;

import android.util.Base64;

final class ByteEncoder {
    static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
