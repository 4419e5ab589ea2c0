package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * A generic {@link ModelLoader} that wraps an internal class capable of converting byte arrays
 * into a data class we can load from the data.
 *
 * @param <Data> The type of data we can load (InputStream, ByteBuffer etc).
 */
public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
    private final ByteArrayDecoder<Data> byteDecoder;

    /**
     * The factory we pull a decoder from to convert bytes into the data class we want to load.
     *
     * @param <Data> The type of data we (InputStream, ByteBuffer etc).
     */
    public interface ByteArrayDecoder<Data> {
        /**
         * Decodes the data from the byte array and returns it.
         * @return The decoded data.
         */
        Data decode(byte[] model);

        /**
         * Returns the data class we're converting to.
         * @return The converted data class.
         */
        Class<Data> getDataClass();
    }

    public ByteArrayLoader(ByteArrayDecoder<Data> converter) {
        this.byteDecoder = converter;
    }

    @Override
    public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
                                        @NonNull com.bumptech.glide.load.Options options) {
        return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, byteDecoder));
    }

    @Override
    public boolean handles(@NonNull byte[] model) {
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from byte arrays.
     */
    public static class ByteArrayInputStreamFactory implements LoaderFactory<byte[], InputStream> {
        @NonNull
        @Override
        public ModelLoader<byte[], InputStream> buildLoader(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<InputStream>() {
                @Override
                public InputStream decode(byte[] model) {
                    return new ByteArrayInputStream(model);
                }

                @Override
                public Class<InputStream> getDataClass() {
                    return InputStream.class;
                }
            });
        }
    }

    /**
     * Factory for loading {@link ByteBuffer}s from byte arrays.
     */
    public static class ByteBufferFactory implements LoaderFactory<byte[], ByteBuffer> {

        @NonNull
        @Override
        public ModelLoader<byte[], ByteBuffer> buildLoader(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ByteArrayLoader<>(new ByteArrayDecoder<ByteBuffer>() {
                @Override
                public ByteBuffer decode(byte[] model) {
                    return ByteBuffer.wrap(model);
                }

                @Override
                public Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }
            });
        }
    }

    private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final ByteArrayDecoder<Data> byteDecoder;

        ByteArrayFetcher(byte[] bytes, ByteArrayDecoder<Data> converter) {
            this.bytes = bytes;
            this.byteDecoder = converter;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            callback.onDataReady(byteDecoder.decode(bytes));
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            return byteDecoder.getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
