package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * A no-op {@link Resource} whose factory always hands out one shared instance.
 */
public class EmptyTranscoder<T> implements Transition<T> {
  static final EmptyTranscoder<?> EMPTY_INSTANCE = new EmptyTranscoder<Void>();
  private static final ResourceFactory<?> EMPTY_FACTORY = new Factory<Object>();

  // Leaves the target to show the resource itself.
  @Override
  public boolean transition(Object current, ViewAdapter adapter) {
    return false;
  }

  @SuppressWarnings("unchecked")
  public static <R> ResourceFactory<R> getFactory() {
    return (ResourceFactory<R>) EMPTY_FACTORY;
  }

  public static class Factory<R> implements ResourceFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public Transition<R> create(DataSource dataSource, boolean isMemoryCacheable) {
      return (Transition<R>) EMPTY_INSTANCE;
    }
  }
}
