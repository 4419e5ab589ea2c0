package unnamed;

import com.bumptech.glide.load.DataSource;

public interface ResourceFactory<R> {
        Resource<R> create(DataSource source, boolean isFromGlide);
    }
