/*
 * Creates a Glide Transition for a resource, given its DataSource and an isFromGlide flag.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

public interface ResourceFactory<R> {
        Transition<R> create(DataSource source, boolean isFromGlide);
    }
