package unnamed;

import java.io.File;

public class FileAdSource extends BaseFileSource<File> {
    public FileAdSource(File file) {
        super(file);
    }
}
