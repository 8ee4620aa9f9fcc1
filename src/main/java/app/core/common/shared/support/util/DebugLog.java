package app.core.common.shared.support.util;

import android.util.Log;

public final class DebugLog {
    public static void logDebug(String tag, String format, Object arg) {
        // Tag checked is "TRuntime." plus tag, at DEBUG level.
        if (Log.isLoggable("TRuntime.".concat(tag), Log.DEBUG)) {
            Log.d("TRuntime.".concat(tag), String.format(format, arg));
        }
    }
}
