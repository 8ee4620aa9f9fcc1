package app.core.common.shared.support.util;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/** Scope whose coroutine context is empty. */
public final class EmptyCoroutineScope implements CoroutineContextOwner {
  /**
   * Default instance of the object
   */
  public static final EmptyCoroutineScope INSTANCE = new EmptyCoroutineScope();

  /**
   * The private constructor leaves INSTANCE as the only instance.
   */
  private EmptyCoroutineScope() {}
  
  @Override
  public CoroutineContext getCoroutineContext() {
    // Always returns the empty context, so the scope carries no job or dispatcher.
    return EmptyCoroutineContext.INSTANCE;
  }
}
