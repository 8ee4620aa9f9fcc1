/*
 * Orders FileInfo entries by canonicalPath, delegating null handling to
 * NullSafeComparator.compareNullable.
 */
package app.core.common.shared.support.util;

import java.util.Comparator;

public final class ByKeyComparator<T> implements Comparator<FileInfo> {
    @Override
    public final int compare(final FileInfo fileInfo, final FileInfo fileInfo2) {
        return NullSafeComparator.compareNullable(fileInfo.canonicalPath, fileInfo2.canonicalPath);
    }
}
