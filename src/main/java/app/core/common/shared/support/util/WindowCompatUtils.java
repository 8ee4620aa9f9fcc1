package app.core.common.shared.support.util;

import android.content.Context;
import android.view.WindowInsetsController;

public final class WindowCompatUtils {

    public static Context createOverlayContext(Context context) {
        // Window type 2 is TYPE_APPLICATION.
        return context.createWindowContext(2, null);
    }

    /**
     * Mask 8 is APPEARANCE_LIGHT_STATUS_BARS. Passing 0 clears only that bit and leaves the other
     * appearance flags as they are.
     */
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
