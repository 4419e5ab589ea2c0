package unnamed;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;

public interface RequestTarget<R> extends com.bumptech.glide.manager.LifecycleListener {
    void getSize(@NonNull SizeReadyListener cb);

    void onLoadStarted(@Nullable final Drawable placeholder);

    @Nullable
    Request getRequest();

    void removeSizeCallback(@NonNull SizeReadyListener cb);

    void onLoadCleared(@Nullable Drawable placeholder);

    void onResourceReady(@NonNull R resource, @Nullable ResourceTransition<? super R> transition);

    void setRequest(@Nullable Request request);

    void onLoadFailed(@Nullable Drawable errorDrawable);
}
