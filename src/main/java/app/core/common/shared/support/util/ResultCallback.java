/*
 * Callback interface that hands a single string result to onResult.
 */
package app.core.common.shared.support.util;

public interface ResultCallback {
    void onResult(String s);
}
