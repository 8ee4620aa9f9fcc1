/*
 * Defines NONE as zero and compiles two regular expressions at class load.
 */
package app.core.common.shared.support.util;

import java.util.regex.Pattern;

public final class RegexPatterns {
    public static final int NONE;

    static {
        NONE = 0;
        Pattern.compile("\\d+");
        Pattern.compile("^[.0-9a-zA-Z_-]{1,}$");
    }
}
