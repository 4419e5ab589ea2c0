/*
 * Maps each key to a file in a folder, with an optionally hex-encoded name. It reads the whole
 * file back as text, or null, and writes a value as UTF-8 after creating missing folders.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Text values kept as files in a cache folder, one file per key. */
final class CacheStore {

    private static File file(String dir, String key, boolean encode) {
        // With encode on, the key's UTF-8 bytes go through StringUtils.toHex, so characters that
        // cannot appear in a file name never reach the path; an empty name becomes _.
        String name = encode ? StringUtils.toHex(key.getBytes(StandardCharsets.UTF_8)) : key;
        return new File(dir, name.isEmpty() ? "_" : name);
    }

    static String getString(String dir, String key, boolean encode) {
        File file = file(dir, key, encode);
        // A missing file and a folder at that path both read as null.
        if (!file.isFile()) {
            return null;
        }
        try {
            return FileUtils.readStream(new FileInputStream(file), null);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    static void putString(String dir, String key, String value, boolean encode) throws IOException {
        File file = file(dir, key, encode);
        File parent = file.getParentFile();
        // A failed mkdirs is raised as IOException before anything is written.
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot make " + parent);
        }
        // Overwrites the whole file, and the stream is closed even if the write throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(StandardCharsets.UTF_8));
        }
    }
}
