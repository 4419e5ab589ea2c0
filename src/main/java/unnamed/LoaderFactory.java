package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.load.model.ModelLoader;

public interface LoaderFactory<T, Y>{
	 
  // Builds a loader for T and Y, using the given factory for any loaders it depends on.
  @NonNull
  ModelLoader<T, Y> buildLoader(@NonNull MultiModelLoaderFactory factory);
	 
  }
