package app.core.common.shared.support.util;

import java.util.HashMap;

/** Builds an event property map from alternating keys and values. */
public final class HashMapFactory {
    private HashMapFactory() {
    }

    public static HashMap<String, Object> of(String... keysAndValues) {
        HashMap<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
