/*
 * Lazily creates one memory cache and one disk cache from a MemoryConfig with double-checked
 * locking: each volatile field is read without a lock, then re-checked under that cache's own
 * lock. Racing first callers therefore build a single instance, and the two caches never wait on
 * each other.
 */
package app.core.common.shared.support.util

class ByteCacheProvider(@JvmField val config: MemoryConfig, @JvmField val listener: CacheListener?) :
    CacheSource<ByteArray?> {
    @Volatile
    @JvmField
    var memoryCache: MemoryCache? = null
    @Volatile
    @JvmField
    var diskCache: DiskCache? = null

    @JvmField
    val memoryLock: Any = Any()
    @JvmField
    val diskLock: Any = Any()

    override fun getMemoryCache(): MemoryCache {
        if (memoryCache == null) {
            synchronized(memoryLock) {
                if (memoryCache == null) {
                    memoryCache = MemoryCache(computeMaxSize(), 1)
                }
            }
        }
        return memoryCache!!
    }

    /*****************
     * DISK CACHE
     *****************/
    override fun getDiskCache(): DiskCache {
        if (diskCache == null) {
            synchronized(diskLock) {
                if (diskCache == null) diskCache = DiskCache(
                    config.diskDirectory,
                    config.maxDiskSizeKB.toInt(),
                    listener
                )
            }
        }
        return diskCache!!
    }

    /**
     * Returns the larger of the two config values, e.g. 2048 and 4096 give 4096, and notifies the
     * listener, if present, on each call.
     */
    fun computeMaxSize(): Int {
        // Larger of the optimistic and the minimum in-memory size
        val ratio = Math.max(
            config.optimistic,
            config.minInMemorySizeKB
        ).toInt()

        listener?.onSizeComputed()

        return ratio
    }
}
