/*
 * Declares one callback that receives the finished LocationTask for result type TResult.
 */
package app.core.common.shared.support.util;

public interface OnCompleteListener2<TResult> {
    void onComplete(LocationTask<TResult> locationTask);
}
