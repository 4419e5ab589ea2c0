/*
 * Wraps a drawable held elsewhere as a sized resource.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** A drawable resource that the app does not own: recycling leaves the drawable alone. */
public final class DrawableResource extends DrawableResourceWrapper<Drawable> {

    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static DrawableResource create(@Nullable Drawable drawable) {
        // A null drawable gives null, so callers must check the result.
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel of the intrinsic size, so 10 by 20 gives 800. A drawable
        // with no intrinsic size reports -1, which can make the product zero or negative, and the
        // floor of 1 keeps the size positive.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Not owned here.
    }
}
