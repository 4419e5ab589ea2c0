/*
 * Reads a whole input stream into a string.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {
    // The whole stream as text in the charset (UTF-8 when none is named); the stream is closed.
    public static String readStream(InputStream in, String charsetName) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes at a time until read returns -1.
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException.
            return charsetName == null || charsetName.isEmpty() ? out.toString("UTF-8") : out.toString(charsetName);
        }
    }
}
