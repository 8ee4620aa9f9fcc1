/*
 * Map that appends puts to a flat key/value array and switches to a HashMap, or a LinkedHashMap
 * when ordered is true, the first time a lookup, removal, view or comparison needs one. Only put,
 * size, isEmpty and clear read the array directly. Every other method calls materialize first,
 * which copies the pairs in order and drops the array, so later calls go to the delegate.
 */
package app.core.common.shared.support.util;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Keeps entries as key/value pairs in an array until an operation needs a real map.
 */
@SuppressWarnings({"rawtypes", "NullAway"})
public final class ArrayBackedMap extends AbstractMap<String, Object> {

    public final boolean ordered;
    // Keys sit at even indexes, each followed by its value; null before the first put and after
    // materialize.
    public Object[] pairs;
    // Counts used slots, two per entry, so size is pairCount >> 1; a repeated key counts twice
    // until materialized.
    public int pairCount;
    public HashMap delegate;

    public ArrayBackedMap(boolean ordered) {
        this.ordered = ordered;
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        materialize();
        return delegate.entrySet();
    }

    @Override
    public Object put(String key, Object value) {
        if (delegate != null) return delegate.put(key, value);

        if (pairs == null) {
            pairs = new Object[8];
        } else if (pairCount == pairs.length) {
            // Growth keeps the length even so a pair never straddles the end: 8 becomes 16, 200
            // becomes 300 and 2000 becomes 2500.
            int newSize = pairCount < 200
                    ? pairCount + pairCount
                    : pairCount + ((pairCount < 2000 ? pairCount >> 1 : pairCount >> 2) & ~1);
            pairs = Arrays.copyOf(pairs, newSize);
        }
        pairs[pairCount] = key;
        pairs[pairCount + 1] = value;
        pairCount += 2;
        // In array mode a duplicate key is appended, not replaced, so null is returned;
        // materialize keeps the later value.
        return null;
    }

    @Override
    public int size() {
        return delegate != null ? delegate.size() : pairCount >> 1;
    }

    @Override
    public boolean isEmpty() {
        return delegate != null ? delegate.isEmpty() : pairCount == 0;
    }

    @Override
    public Object remove(Object key) {
        materialize();
        return delegate.remove(key);
    }

    @Override
    public boolean containsKey(Object key) {
        materialize();
        return delegate.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        materialize();
        return delegate.containsValue(value);
    }

    @Override
    public void clear() {
        // Before materialization only the count is reset; later puts overwrite the old slots.
        if (delegate != null) delegate.clear();
        else pairCount = 0;
    }

    @Override
    public Set keySet() {
        materialize();
        return delegate.keySet();
    }

    @Override
    public Collection values() {
        materialize();
        return delegate.values();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        materialize();
        return delegate instanceof HashMap
                ? delegate.clone()
                : new HashMap(delegate);
    }

    @Override
    public boolean equals(Object that) {
        materialize();
        return delegate.equals(that);
    }

    @Override
    public int hashCode() {
        materialize();
        return delegate.hashCode();
    }

    @Override
    public String toString() {
        materialize();
        return delegate.toString();
    }

    @Override
    public Object get(Object key) {
        materialize();
        return delegate.get(key);
    }

    public final void materialize() {
        if (delegate != null) return;
        int quarter = pairCount >> 2;
        // Capacity is a quarter of the slot count plus 3 per 32 slots, at least 4: for 40 slots
        // (20 entries), 10 + 3 = 13.
        int initialCapacity = quarter < 4 ? 4 : ((pairCount >> 5) * 3 + quarter);
        delegate = ordered ? new LinkedHashMap(initialCapacity) : new HashMap(initialCapacity);
        for (int i = 0; i < pairCount; i += 2) {
            delegate.put((String) pairs[i], pairs[i + 1]);
        }
        // From here on the delegate is the only store.
        pairs = null;
    }
}
