package app.core.common.shared.support.util;

import android.util.Log;

public final class DebugLog {
    public static void logDebug(String str, String str2, Object obj) {
        // Tag checked is "TRuntime." plus str, at DEBUG level.
        if (Log.isLoggable("TRuntime.".concat(str), Log.DEBUG)) {
            Log.d("TRuntime.".concat(str), String.format(str2, obj));
        }
    }
}
