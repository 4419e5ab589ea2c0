/*
 * Glide SimpleResource subclass that adds nothing beyond wrapping the data.
 */
package unnamed;

import com.bumptech.glide.load.resource.SimpleResource;

/** A resource that holds its data as it is. */
public class BaseFileSource<T> extends SimpleResource<T> {
    public BaseFileSource(T data) {
        super(data);
    }
}
