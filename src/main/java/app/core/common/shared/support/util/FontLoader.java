package app.core.common.shared.support.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** Loads a font resource; null when it can't be had. */
public final class FontLoader {
    public static Typeface getFont(int fontId, Context context) {
        try {
            return ResourcesCompat.getFont(context, fontId);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
