package app.core.common.shared.support.util;

/** The language codes the app stores ("En", "Ar"). */
public final class LanguageCodes {
    private static final LanguageCodes INSTANCE = new LanguageCodes();
    public final String english = "En";
    public final String arabic = "Ar";

    public static LanguageCodes getInstance() {
        return INSTANCE;
    }
}
