/*
 * Wraps a Glide LruCache whose entries are keyed by model, width and height, using Key objects
 * taken from and returned to a shared static pool so that each lookup does not allocate a new key.
 * A lookup key is recycled right after use, while a stored key belongs to the cache until eviction
 * returns it to the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Queue;

public class SizedLruCache<A, B> {
    private final com.bumptech.glide.util.LruCache<Key<A>, B> cache;

    public SizedLruCache(long size) {
        cache = new com.bumptech.glide.util.LruCache<Key<A>, B>(size) {
            @Override
            protected void onItemEvicted(
                    @NonNull Key<A> key, @Nullable B item) {
                key.recycle();
            }
        };
    }

    @Nullable
    public B get(A model, int width, int height) {
        Key<A> key = Key.obtain(model, width, height);
        B result = cache.get(key);
        // The lookup key can go back to the pool at once because the cache kept its own key from
        // put.
        key.recycle();
        return result;
    }

    public void put(A model, int width, int height, B result) {
        Key<A> key = Key.obtain(model, width, height);
        cache.put(key, result);
    }

    @VisibleForTesting
    static final class Key<A> {

        /**
         * Shared by every cache instance, so each access locks on the queue.
         */
        private static final Queue<Key<?>> pool = com.bumptech.glide.util.Util.createQueue(0);

        private A model;
        private int width;
        private int height;

        private Key() {
        }

        private void init(A model, int width, int height) {
            this.model = model;
            this.width = width;
            this.height = height;
        }

        static <A> Key<A> obtain(A model, int width, int height) {
            Key<A> key;
            synchronized (pool) {
                //noinspection unchecked
                key = (Key<A>) pool.poll();
            }
            if (key == null) {
                key = new Key<A>();
            }
            key.init(model, width, height);
            return key;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Key)) {
                return false;
            }
            Key<?> other = (Key<?>) o;
            // model must be non-null, or equals and hashCode throw.
            return width == other.width
                    && height == other.height
                    && model.equals(other.model);
        }

        @Override
        public int hashCode() {
            // Example: height 2, width 3 and a model hash of 5 give (2*31+3)*31+5 = 2020.
            int result = height;
            result = 31 * result + width;
            result = 31 * result + model.hashCode();
            return result;
        }

        public void recycle() {
            synchronized (pool) {
                pool.offer(this);
            }
        }
    }
}
