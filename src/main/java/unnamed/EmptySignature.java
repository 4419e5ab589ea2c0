package unnamed;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A simple, static, shared, stable signature that applies no changes
 * to the data we're about to write to disk.
 */
public final class EmptySignature implements com.bumptech.glide.load.Key {

    private static final EmptySignature EMPTY_KEY = new EmptySignature();

    private EmptySignature() {
    }

    @NonNull
    public static EmptySignature get() {
        return EMPTY_KEY;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
