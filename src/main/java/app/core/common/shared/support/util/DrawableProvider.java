package app.core.common.shared.support.util;

import android.graphics.drawable.Drawable;

public interface DrawableProvider extends ResourceProvider {
    /**
     * The only addition to ResourceProvider.
     */
    Drawable getDrawable();
}
