/*
 * Wraps a LinkedHashMap kept in access order, so each read moves its entry to the most recent end.
 */
package app.core.common.shared.support.util;

import java.util.LinkedHashMap;

public final class LruCache<K, V> {
    public final LinkedHashMap<K, V> map;

    public LruCache() {
        this.map = new LinkedHashMap<>(0, 0.75f, true);
    }
}
