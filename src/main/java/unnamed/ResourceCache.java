/*
 * Contract for a memory cache of Glide resources keyed by Key: get and put, trimming by level,
 * full clearing, and a listener told about each removed resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceCache {
    @Nullable
    Resource<?> get(@NonNull Key key);

    @Nullable
    Resource<?> put(@NonNull Key key, @Nullable Resource<?> resource);

    void trimMemory(int level);

    void clearMemory();

    interface ResourceRemovedListener {
        void onResourceRemoved(@NonNull Resource<?> resource);
    }

    void setResourceRemovedListener(@NonNull ResourceRemovedListener listener);
}
