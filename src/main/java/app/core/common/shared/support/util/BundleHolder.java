/*
 * Holds its own copy of a Bundle: the constructor clones the argument, so later puts or removes on
 * the caller's Bundle do not reach the held one.
 */
package app.core.common.shared.support.util;

import android.os.Bundle;

public final class BundleHolder {
    public static final AppLogger logger = AppLogger.getInstance();
    public final Bundle bundle;

    public BundleHolder() {
        this(new Bundle());
    }

    public BundleHolder(Bundle bundle) {
        this.bundle = (Bundle) bundle.clone();
    }
}
