/*
 * Wraps a string-to-string map and delegates equality, hashing and text form to it, with a shared
 * empty instance.
 */
package app.core.common.shared.support.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMap {
    public static final StringMap EMPTY = new StringMap(Collections.unmodifiableMap(new HashMap()));
    public final Map<String, String> entries;

    /**
     * The given map is stored by reference, so later changes to it show through this object.
     */
    public StringMap(Map entries) {
        this.entries = entries;
    }

    public StringMap() {
        // throw null raises NullPointerException, so this constructor always fails.
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof StringMap)) {
            return false;
        }

        StringMap stringMap = (StringMap) o;

        return entries.equals(stringMap.entries);
    }

    @Override
    public final int hashCode() {
        return entries.hashCode();
    }

    @Override
    public final String toString() {
        return entries.toString();
    }
}
