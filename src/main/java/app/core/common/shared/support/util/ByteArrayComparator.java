/*
 * Orders byte arrays by length first, so any shorter array sorts before a longer one; equal
 * lengths compare element by element as signed bytes, e.g. {1,2} < {0,0,0} and (byte)0x80, which
 * is -128, < 0.
 */
package app.core.common.shared.support.util;

import java.util.Comparator;

public final class ByteArrayComparator implements Comparator<Object> {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        byte[] left = (byte[]) first;
        byte[] right = (byte[]) second;
        if (left.length == right.length) {
            for (int index = 0; index < left.length; index++) {
                byte leftByte = left[index];
                byte rightByte = right[index];
                if (leftByte != rightByte) {
                    return leftByte - rightByte;
                }
            }
            return 0;
        }
        return left.length - right.length;
    }
}
