package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

public interface DiskCache2 {
  interface Factory {
    @Nullable
    DiskCache2 build();
  }

  interface Writer {
    boolean write(@NonNull File file);
  }

  @Nullable
  File get(com.bumptech.glide.load.Key key);

  void put(com.bumptech.glide.load.Key key, Writer writer);
}
