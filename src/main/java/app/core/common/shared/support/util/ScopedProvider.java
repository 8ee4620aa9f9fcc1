package app.core.common.shared.support.util;

/**
 * This is an implementation of {@link InstanceProvider} that delegates initially to an instance of
 * {@link InstanceProvider} but internally caches the value returned from the delegate to
 * return the same instance for every call to {@link #get()}.
 */
public final class ScopedProvider<T> implements InstanceProvider<T> {
  public static final Object UNINITIALIZED = new Object();
  public volatile InstanceProvider<T> delegate;
  public volatile Object instance;

  /**
   * Factory method to create an instance of {@link ScopedProvider}.
   *
   * @param delegate {@link InstanceProvider} to memoize.
   * @param <P> type of the delegate provider.
   * @param <T> Generic type to enforce provider and its returned instance be of the same type.
   * @return the delegate itself if it already is a {@link ScopedProvider}, else a new {@link ScopedProvider}.
   */
  public static <P extends InstanceProvider<T>, T> InstanceProvider<T> of(P delegate) {
    if (delegate instanceof ScopedProvider) {
      return delegate;
    }
    ScopedProvider provider = new ScopedProvider<>();
    provider.instance = UNINITIALIZED;
    provider.delegate = delegate;
    return provider;
  }

  @Override
  public final T get() {
    Object result = instance;
    Object uninitialized = UNINITIALIZED;
    if (result == uninitialized) {
      synchronized (this) {
        result = instance;
        if (result == uninitialized) {
          result = delegate.get();
          Object current = instance;
          if (current != uninitialized && current != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                + current + " & " + result + ". This is likely due to a circular dependency.");
          }
          instance = result;
          delegate = null;
        }
      }
    }
    return (T) result;
  }
}
