/*
 * Deprecated Glide module contract: one hook registers components on the Registry, the other
 * applies options to a GlideBuilder.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule {

  void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide glide,
      @NonNull Registry registry);

  void applyOptions(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder);
}
