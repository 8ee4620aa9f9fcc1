/*
 * Callback passing four float edge insets: left, top, right, bottom.
 */
package app.core.common.shared.support.util;

public interface InsetsListener {
    void onInsetsChanged(float left, float top, float right, float bottom);
}
