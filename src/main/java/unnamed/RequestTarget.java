/*
 * The callback contract for the receiver of a Glide load. It reports its size through
 * SizeReadyCallback and stores the Request it belongs to. It receives placeholders when a load
 * starts, fails or is cleared, and gets the finished resource with an optional transition.
 * Extending LifecycleListener also gives it start, stop and destroy events.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

public interface RequestTarget<R> extends com.bumptech.glide.manager.LifecycleListener {
    void getSize(@NonNull SizeReadyCallback cb);

    void onLoadStarted(@Nullable final Drawable placeholder);

    @Nullable
    Request getRequest();

    void removeSizeCallback(@NonNull SizeReadyCallback cb);

    void onLoadCleared(@Nullable Drawable placeholder);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void setRequest(@Nullable Request request);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
