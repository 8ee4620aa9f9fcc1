/*
 * Wraps a drawable with insets while reporting no padding and no minimum size.
 */
package app.core.common.shared.support.util;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class ZeroPaddingInsetDrawable extends InsetDrawable {
    public ZeroPaddingInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * InsetDrawable would report its insets as padding here; returning false with the rect
     * untouched keeps the insets out of padding.
     */
    @Override
    public final boolean getPadding(Rect rect) {
        return false;
    }

    /**
     * -1 is returned instead of any size derived from the wrapped drawable.
     */
    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }
}
