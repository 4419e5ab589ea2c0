/*
 * Wraps a File as a BaseFileSource with no added behavior.
 */
package unnamed;

import java.io.File;

public class FileResource extends BaseFileSource<File> {
    public FileResource(File file) {
        super(file);
    }
}
