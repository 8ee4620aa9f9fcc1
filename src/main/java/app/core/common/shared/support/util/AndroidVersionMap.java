/*
 * Builds, once when the class loads, a read-only lookup from API levels 24 through 30 to major
 * release labels; levels 24 and 25 share one label, as do 26 and 27.
 */
package app.core.common.shared.support.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class AndroidVersionMap {
    public static final Map<Integer, String> VERSION_NAMES;

    static {
        Map<Integer, String> map = new HashMap<>();

        map.put(29, "Android10");
        map.put(30, "Android11");

        map.put(28, "Android9");

        map.put(26, "Android8");
        map.put(27, "Android8");

        map.put(24, "Android7");
        map.put(25, "Android7");

        VERSION_NAMES = Collections.unmodifiableMap(map);
    }
}
