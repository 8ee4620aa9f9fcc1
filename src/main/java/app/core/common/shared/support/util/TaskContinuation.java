/*
 * Single-method callback that turns one LocationTask into another and may throw any Exception.
 */
package app.core.common.shared.support.util;

public interface TaskContinuation<TResult, TContinuationResult> {
  LocationTask then(LocationTask task) throws Exception;
}
