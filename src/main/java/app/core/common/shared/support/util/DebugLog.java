package app.core.common.shared.support.util;

import android.util.Log;

public final class DebugLog {
    public static void logDebug(String str, String str2, Object obj) {
        // Tag checked is "TRuntime." plus str, at DEBUG level 3.
        if (Log.isLoggable("TRuntime.".concat(str), 3)) {
            Log.d("TRuntime.".concat(str), String.format(str2, obj));
        }
    }
}
