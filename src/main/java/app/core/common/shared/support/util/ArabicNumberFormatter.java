package app.core.common.shared.support.util;

/** Builds right-to-left number text, such as a phone number followed by its country code. */
public final class ArabicNumberFormatter {
    public static String join(String... parts) {
        return Interpolation.join(parts);
    }
}
