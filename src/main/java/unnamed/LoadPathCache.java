/*
 * Caches Glide LoadPath lookups keyed by the data, resource and transcode classes, with one shared
 * sentinel path standing for a remembered miss. get borrows a reusable MultiClassKey from
 * cachedKey so that a lookup usually allocates no key, reads the map under its lock, then hands
 * the key back for the next call. put always stores a fresh key, because a borrowed key is mutated
 * by later set calls and would corrupt the map, and it stores the sentinel when given null.
 * isEmptyLoadPath tells that remembered absence apart from get's null, which means nothing was
 * cached.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class LoadPathCache {
  private static final com.bumptech.glide.load.engine.LoadPath<?, ?, ?> emptyLoadPath =
      new com.bumptech.glide.load.engine.LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new com.bumptech.glide.load.engine.DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new IdentityTranscoder<>(),
                  null)),
          null);
  private final ArrayMap<com.bumptech.glide.util.MultiClassKey, com.bumptech.glide.load.engine.LoadPath<?, ?, ?>> loadPaths = new ArrayMap();
  private final AtomicReference<com.bumptech.glide.util.MultiClassKey> cachedKey = new AtomicReference();

  private com.bumptech.glide.util.MultiClassKey getKey(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass) {
    // getAndSet(null) gives the key to one caller at a time; a concurrent caller finds null and
    // allocates its own.
    com.bumptech.glide.util.MultiClassKey key = this.cachedKey.getAndSet(null);
    if (key == null) {
      key = new com.bumptech.glide.util.MultiClassKey();
    }

    key.set(dataClass, resourceClass, transcodeClass);
    return key;
  }

  public boolean isEmptyLoadPath(@Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    return emptyLoadPath.equals(path);
  }

  @Nullable
  public <Data, TResource, Transcode> com.bumptech.glide.load.engine.LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
    com.bumptech.glide.util.MultiClassKey key = this.getKey(dataClass, resourceClass, transcodeClass);
    com.bumptech.glide.load.engine.LoadPath result;
    synchronized(this.loadPaths) {
      result = this.loadPaths.get(key);
    }

    this.cachedKey.set(key);
    return result;
  }

  public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass, @Nullable com.bumptech.glide.load.engine.LoadPath<?, ?, ?> path) {
    synchronized(this.loadPaths) {
      this.loadPaths.put(new com.bumptech.glide.util.MultiClassKey(dataClass, resourceClass, transcodeClass), path == null ? emptyLoadPath : path);
    }
  }
}
