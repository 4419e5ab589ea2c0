package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * GIF 帧解码器接口。
 */
public interface GifFrameDecoder {
    /**
     * 为解码器提供位图和缓冲数组的接口。
     */
    public interface BufferProvider {
        /**
         * 获取一个用于解码帧数据的 {@code Bitmap}。
         *
         * @param width  位图所需的宽度，以像素为单位。
         * @param height 位图所需的高度，以像素为单位。
         * @param config 位图所需的 {@link android.graphics.Bitmap.Config}
         */
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        /**
         * 回收解码器使用过的 {@code Bitmap}。
         */
        void releaseBitmap(@NonNull Bitmap bitmap);

        /**
         * 获取解码用的字节数组。
         */
        @NonNull
        byte[] obtainByteArray(int size);

        /**
         * 回收解码用的字节数组。
         */
        void releaseByteArray(@NonNull byte[] bytes);

        /**
         * 获取解码用的整数数组。
         *
         * @param size 所需的大小。
         */
        @NonNull
        int[] obtainIntArray(int size);

        /**
         * 回收解码用的整数数组。
         */
        void releaseIntArray(@NonNull int[] bytes);
    }

    int getWidth();

    int getHeight();

    int getLoopCount();

    int getCurrentFrameIndex();

    void resetFrame();

    int getFrameCount();

    /**
     * 提供给定流的原始数据。
     */
    @NonNull
    ByteBuffer getData();

    /**
     * 进入下一帧。
     */
    void advance();

    /**
     * 返回当前帧的位图，可能为 {@code null}。
     */
    @Nullable
    Bitmap getNextFrame();

    /**
     * Sets a gif decoder bitmap config.
     */
    void setBitmapConfig(@NonNull Bitmap.Config bitmapConfig);

    /**
     * 清除解码器的内部状态。
     */
    void clear();
}
