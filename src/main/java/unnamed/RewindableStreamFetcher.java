/*
 * Wraps an InputStream in Glide's RecyclableBufferedInputStream with a mark at its start. Each
 * load rewinds the stream to the beginning, so the same data can be read more than once. The
 * factory builds one fetcher per stream using a shared ArrayPool for buffers.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;

public final class RewindableStreamFetcher implements Loader<InputStream> {
    private final RecyclableBufferedInputStream stream;

    RewindableStreamFetcher(InputStream inputStream, ArrayPool bitmapPool) {
        stream = new RecyclableBufferedInputStream(inputStream, bitmapPool);
        // 5 MB read-ahead limit for rewinding
        stream.mark(5242880);
    }

    @Override
    public void cancel() {
        // Returns the buffer to the array pool; the wrapped stream is not closed here.
        stream.release();
    }

    @NonNull
    @Override
    public InputStream load() throws IOException {
        // reset throws an IOException once more than 5242880 bytes have been read since the mark,
        // because the mark is then no longer valid.
        stream.reset();
        return stream;
    }

    public static final class RewindableStreamFetcherFactory implements Loader.Factory<InputStream> {
        private final ArrayPool bitmapPool;

        public RewindableStreamFetcherFactory(ArrayPool bitmapPool) {
            this.bitmapPool = bitmapPool;
        }

        @NonNull
        @Override
        public Loader<InputStream> create(@NonNull InputStream model) {
            return new RewindableStreamFetcher(model, bitmapPool);
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }
    }
}
