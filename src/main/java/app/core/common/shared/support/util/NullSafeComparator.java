package app.core.common.shared.support.util;

public class NullSafeComparator {
    /**
     * Compares two objects that might be null. Null values are considered less than non-null
     * values, and if both values are null, they are considered equal.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Comparable<?>> int compareNullable(T a, T b) {
        // The identity check also covers the case where both values are null, returning 0 without
        // calling compareTo.
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return ((Comparable) a).compareTo(b);
    }
}
