/*
 * Returns package info flags with no flag bits set, wrapping the value 0.
 */
package app.core.common.shared.support.util;

import android.content.pm.PackageManager;

public final class PackageInfoFlagsFactory {

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }
}
