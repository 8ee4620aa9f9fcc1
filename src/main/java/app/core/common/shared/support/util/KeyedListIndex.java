/*
 * Fills a HashMap from an optional list; every entry goes under the null key, so the map ends up
 * with at most one entry, the list's last.
 */
package app.core.common.shared.support.util;

import java.util.ArrayList;
import java.util.HashMap;

public final class KeyedListIndex {
    public final HashMap<Long, IndexEntry> index;

    static {
        new HashMap<>();
        new HashMap<>();
    }

    public KeyedListIndex(ArrayList<IndexEntry> list) {
        this.index = new HashMap<>();
        new HashMap<>();
        if (list != null) {
            for (IndexEntry e : list) {
                // entries are stored under a null key
                this.index.put(null, e);
            }
        }
    }
}
