package app.core.common.shared.support.util;

import com.sydevan.me.data.preference.PrefManager;

public final class LanguageChecker {
    private LanguageChecker() {
    }

    public static boolean isRtl() {
        return isArabic();
    }

    public static boolean isArabic() {
        return "Ar".equalsIgnoreCase(PrefManager.getLanguage());
    }
}
