package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.CKo3F3;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  private final com.bumptech.glide.load.engine.bitmap_recycle.bBg bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(
          @NonNull com.bumptech.glide.load.engine.bitmap_recycle.bBg bitmapPool,
          @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
          @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public @Nullable CKo3F3<byte[]> transcode(
          @NonNull CKo3F3<Drawable> toTranscode, @NonNull com.bumptech.glide.load.bBg options) {
    Drawable drawable = toTranscode.get();
    if (drawable instanceof BitmapDrawable) {
      return bitmapTranscoder.transcode(
              com.bumptech.glide.load.resource.bitmap.lS0IU4L.SC(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      return null;
    }
  }

  @NonNull
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static CKo3F3<GifDrawable> castToGif(@NonNull CKo3F3<Drawable> toTranscode) {
    return (CKo3F3<GifDrawable>) (CKo3F3) toTranscode;
  }
}
