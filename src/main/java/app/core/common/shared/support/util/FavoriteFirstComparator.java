package app.core.common.shared.support.util;

import com.torlevex.api.db.entity.menu.ProductTable;
import com.torlevex.api.db.entity.menu.ProductUiDto;

import java.util.Comparator;

/**
 * Comparator decorator that keeps the delegate's ordering and breaks ties by putting favorite
 * products first.
 */
public final class FavoriteFirstComparator<T> implements Comparator {

    /**
     * Ordering comes from this delegate; the favorite check only runs when it reports two items as
     * equal.
     */
    public final Comparator delegate;

    public FavoriteFirstComparator(Comparator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // A non-zero delegate result is returned unchanged, so favorites never override the
        // delegate's order.
        int result = delegate.compare(o1, o2);
        if (result != 0) return result;

        // Delegate says equal: favorites sort before non-favorites.
        ProductTable secondTable = ((ProductUiDto) o2).productTable;
        Boolean secondFavorite = secondTable != null ? Boolean.valueOf(secondTable.isFavorite()) : Boolean.FALSE;
        ProductTable firstTable = ((ProductUiDto) o1).productTable;
        // The arguments are passed second-then-first so a favorite sorts ahead. A null
        // productTable counts as not favorite. Both arguments must be ProductUiDto or the cast
        // throws.
        return NullSafeComparator.compareNullable(secondFavorite,
                firstTable != null ? Boolean.valueOf(firstTable.isFavorite()) : Boolean.FALSE);
    }
}
