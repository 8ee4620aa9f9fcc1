/*
 * Disk cache factory that holds the given Context and a cache name fixed at
 * "image_manager_disk_cache"; it keeps no other settings.
 */
package app.core.common.shared.support.util;

import android.content.Context;

public final class ImageDiskCacheFactory implements DiskCacheProvider.Factory {
    public final Context appContext;
    public final String cacheName;

    public ImageDiskCacheFactory(Context context) {
        this.appContext = context;
        this.cacheName = "image_manager_disk_cache";
    }
}
