package app.core.common.shared.support.util;

import android.content.SharedPreferences;

/** One-value writes to a preferences file. */
public final class SharedPrefEditor {
    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
