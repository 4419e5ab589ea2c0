/*
 * Thin instance wrappers over java.io.File for size, existence and construction.
 */
package unnamed;

import java.io.File;

class FileHelper {

    /**
     * File.length returns 0 when the file does not exist.
     */
    public long getFileSize(File file) {
        long size = file.length();
        return size;
    }

    public boolean fileExists(File file) {
        return file.exists();
    }

    public File createFile(String fullPath) {
        File file = new File(fullPath);
        return file;
    }
}
