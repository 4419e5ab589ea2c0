/*
 * Transcoder that compresses a decoded Bitmap into a byte array. By default it uses JPEG at
 * quality 100; the second constructor lets the caller choose the format and quality.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;

public class BitmapToBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    /**
     * Delegates to the two-argument constructor, so both final fields are always assigned.
     */
    public BitmapToBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();

        // Compress the bitmap
        toTranscode.get().compress(format, quality, os);
        // The bitmap resource is recycled once its pixels are compressed into the stream, so the
        // input resource must not be used after transcode returns.
        toTranscode.recycle();

        return new ByteArrayResource(os.toByteArray());
    }

    public BitmapToBytesTranscoder(
            @NonNull Bitmap.CompressFormat compressFormat, int quality) {
        this.format = compressFormat;
        this.quality = quality;
    }
}
