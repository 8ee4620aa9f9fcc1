package app.core.common.shared.support.util;

import com.fasterxml.jackson.core.Base64Variant;

public final class Base64Variants
{
    /**
     * Standard "MIME" Base64 variant: writes padding chars ('=')
     * and uses a maximum line length of 76.
     */
    public static final Base64Variant MIME = new Base64Variant(
        "MIME",
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/",
        true, '=', 76);

    /**
     * Same as {@link #MIME} but without linefeeds.
     */
    public static final Base64Variant MIME_NO_LINEFEEDS = new Base64Variant(MIME, "MIME-NO-LINEFEEDS", Integer.MAX_VALUE);

    /**
     * Variant based on {@link #MIME} with padding and a maximum line length of 64.
     */
    public static final Base64Variant MIME_PADDED_64 = new Base64Variant(MIME, "", true, '=', 64);

    /**
     * URL-safe variant: '-' and '_' are used in place of '+' and '/',
     * no padding is written and no linefeeds are used.
     */
    public static final Base64Variant URL_SAFE;

    static {
        final StringBuilder sb = new StringBuilder("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/");
        sb.setCharAt(sb.indexOf("+"), '-');
        sb.setCharAt(sb.indexOf("/"), '_');
        URL_SAFE = new Base64Variant("MODIFIED-FOR-URL", sb.toString(), false, '\0', Integer.MAX_VALUE);
    }
}
