/*
 * Orders ProductUiDto items by whether their product table is marked as previously ordered, and
 * leaves the direction of that order to NullSafeComparator.compareNullable.
 */
package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.menu.ProductTable;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.Comparator;

public final class PreviouslyOrderedComparator<T> implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // Both arguments must be ProductUiDto or a ClassCastException follows; a missing
        // productTable counts as false, so the flags passed on are never null.
        ProductTable productTable1 = ((ProductUiDto) o1).productTable;
        Boolean o1PreviouslyOrdered = productTable1 != null && productTable1.isPreviousOrdered();
        ProductTable productTable2 = ((ProductUiDto) o2).productTable;
        Boolean o2PreviouslyOrdered = productTable2 != null && productTable2.isPreviousOrdered();
        return NullSafeComparator.compareNullable(o1PreviouslyOrdered, o2PreviouslyOrdered);
    }
}
