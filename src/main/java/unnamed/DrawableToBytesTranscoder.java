/*
 * Glide transcoder that turns a Drawable resource into bytes by handing it to one of two injected
 * transcoders. For a BitmapDrawable, its bitmap is wrapped in a new BitmapResource tied to the
 * pool and passed to the bitmap transcoder. A GifDrawable resource is passed to the GIF transcoder
 * as it is, and any other drawable yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableToBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
  /**
   * Pool given to the BitmapResource wrapper that is created for BitmapDrawable input.
   */
  private final com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;
  private final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
  private final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

  public DrawableToBytesTranscoder(
          @NonNull com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool,
          @NonNull ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
          @NonNull ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapTranscoder = bitmapTranscoder;
    this.gifTranscoder = gifTranscoder;
  }

  @Override
  public @Nullable Resource<byte[]> transcode(
          @NonNull Resource<Drawable> toTranscode, @NonNull com.bumptech.glide.load.Options options) {
    Drawable drawable = toTranscode.get();
    // BitmapDrawable is tested first. A drawable that matches neither type returns null instead of
    // throwing.
    if (drawable instanceof BitmapDrawable) {
      return bitmapTranscoder.transcode(
              com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      return gifTranscoder.transcode(castToGif(toTranscode), options);
    } else {
      return null;
    }
  }

  /**
   * Unchecked cast through the raw type, because generics alone cannot narrow Resource<Drawable>.
   * It is valid here because transcode calls it only after the drawable has passed the GifDrawable
   * instanceof check.
   */
  @NonNull
  @SuppressWarnings({"unchecked", "rawtypes"})
  private static Resource<GifDrawable> castToGif(@NonNull Resource<Drawable> toTranscode) {
    return (Resource<GifDrawable>) (Resource) toTranscode;
  }
}
