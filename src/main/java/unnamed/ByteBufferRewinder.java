package unnamed;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements Loader<ByteBuffer> {
    private final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    /**
     * Only the position is reset, not the limit or contents, and callers share the one buffer
     * object; calling position through Buffer avoids linking to the covariant ByteBuffer override
     * that older runtimes lack.
     */
    @Override
    public @NonNull
    ByteBuffer load() {
        ((Buffer) buffer).position(0);
        return buffer;
    }

    @Override
    public void cancel() {
        // Do nothing.
    }

    /**
     * Factory for producing {@link ByteBufferRewinder ByteBufferRewinders} from {@link ByteBuffer
     * ByteBuffers}.
     */
    public static class Factory implements Loader.Factory<ByteBuffer> {
        @Override
        public @NonNull
        Loader<ByteBuffer> create(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }

        @Override
        public @NonNull
        Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }
}
