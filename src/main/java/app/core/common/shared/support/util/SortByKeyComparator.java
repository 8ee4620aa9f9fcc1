/*
 * Orders KeyedEntry objects by their key field through CompareUtils.compare; objects of any other
 * type throw ClassCastException.
 */
package app.core.common.shared.support.util;

import java.util.Comparator;

public final class SortByKeyComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return CompareUtils.compare(((KeyedEntry) obj).key, ((KeyedEntry) obj2).key);
    }
}
