package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.T8Iy480 glide,
      @NonNull Registry registry);

  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.lS0IU4L builder);
}
