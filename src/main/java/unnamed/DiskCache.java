/*
 * A disk cache keyed by Glide keys: put hands a Writer the file to fill, and get returns that file
 * or null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache {
  interface Factory {
    @Nullable
    DiskCache build();
  }

  interface Writer {
    boolean write(@NonNull File file);
  }

  @Nullable
  File get(com.bumptech.glide.load.Key key);

  void put(com.bumptech.glide.load.Key key, Writer writer);
}
