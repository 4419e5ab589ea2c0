package unnamed;

import com.bumptech.glide.load.DataSource;

/**
 * A no-op {@link Resource} whose factory always hands out one shared instance.
 */
public class EmptyTranscoder<T> implements Resource<T> {
  static final EmptyTranscoder<?> EMPTY_INSTANCE = new EmptyTranscoder<Void>();
  private static final ResourceFactory<?> EMPTY_FACTORY = new Factory<Object>();

  @SuppressWarnings("unchecked")
  public static <R> ResourceFactory<R> getFactory() {
    return (ResourceFactory<R>) EMPTY_FACTORY;
  }

  public static class Factory<R> implements ResourceFactory<R> {

    @SuppressWarnings("unchecked")
    @Override
    public Resource<R> create(DataSource dataSource, boolean isMemoryCacheable) {
      return (Resource<R>) EMPTY_INSTANCE;
    }
  }
}
