package app.core.common.shared.support.util;

import android.content.Context;
import android.view.WindowInsetsController;
import android.view.WindowManager;

public final class WindowCompatUtils {

    public static Context createOverlayContext(Context context) {
        return context.createWindowContext(WindowManager.LayoutParams.TYPE_APPLICATION, null);
    }

    /**
     * Passing 0 under the APPEARANCE_LIGHT_STATUS_BARS mask clears only that bit and leaves the
     * other appearance flags as they are.
     */
    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}
