package app.core.common.shared.support.util;

/** Joins text parts in the order given; a null part counts as empty. */
public final class Interpolation {
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) if (part != null) builder.append(part);
        return builder.toString();
    }
}
