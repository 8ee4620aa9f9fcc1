package app.core.common.shared.support.util;

import android.os.Bundle;

/** An analytics or arguments bundle from key, value pairs of strings. */
public final class BundleBuilder {
    public static Bundle of(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        return bundle;
    }

    public static Bundle build(String... keysAndValues) {
        return of(keysAndValues);
    }

    public static Bundle create(String... keysAndValues) {
        return of(keysAndValues);
    }

    public static Bundle createBundle(String... keysAndValues) {
        return of(keysAndValues);
    }
}
