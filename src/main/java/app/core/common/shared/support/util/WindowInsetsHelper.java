/*
 * Asks a view how much of a given system-window inset it consumes. Needs API 29 or later for
 * WindowInsets.Builder and Insets.
 */
package app.core.common.shared.support.util;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

import java.lang.reflect.Method;

public final class WindowInsetsHelper {

    public static boolean initialized;
    public static Method computeInsetsMethod;

    public static final class ComputeInsetsHelper {

        public static void computeSystemInsets(View view, Rect systemInsets, Rect stableInsets) {
            final WindowInsets insets = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(systemInsets)).build();
            // stableInsets receives the part the view consumes locally; the returned insets hold
            // what remains.
            final Insets i = view.computeSystemWindowInsets(insets, stableInsets).getSystemWindowInsets();
            // Overwrites the input rectangle with the remaining insets.
            systemInsets.set(i.left, i.top, i.right, i.bottom);
        }
    }
}
