/*
 * Picks its ordering rule from the mode given at construction. Mode 0 compares Integers with
 * special handling of -1, mode 1 orders items by rank, and any other mode hands both arguments to
 * r.c.
 */
package app.core.common.shared.support.util;

import java.util.Comparator;

public final class OrderComparator implements Comparator {
    /**
     * Fixed for each instance. Every value other than 0 and 1 falls to the default branch.
     */
    public final int mode;

    public OrderComparator(int mode) {
        super();
        this.mode = mode;
    }

    @Override  // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch(this.mode) {
            case 0: {
                // -1 counts as equal to -1 and as greater than any other value
                Integer left = (Integer)first;
                Integer right = (Integer)second;
                int result = -1;
                // Traced through the code, compare(-1, 5) returns -1 and compare(5, -1) returns 1,
                // so -1 sorts before every other value. compare(3, 7) returns 3 - 7 = -4.
                if(left.intValue() == -1) {
                    if(right.intValue() == -1) {
                        result = 0;
                    }
                    return result;
                }

                if(right.intValue() != -1) {
                    result = left.intValue() - right.intValue();
                    return result;
                }

                return 1;
            }
            case 1: {
                // Subtracting the ranks gives ascending order: ranks 2 and 5 give -3, so the
                // rank-2 item comes first.
                return ((RankedItems.Item)first).rank - ((RankedItems.Item)second).rank;
            }
            default: {
                return com.huawei.hms.locationSdk.r.c(((com.huawei.hms.locationSdk.s)first),
                        ((com.huawei.hms.locationSdk.s)second));
            }
        }
    }
}
