/*
 * Creates its memory and disk pools lazily, each at most once, using double-checked locking. The
 * volatile field is read without a lock, and only a null value takes that pool's own lock and
 * checks again before building it. Separate locks let the two pools be created at the same time.
 * The memory pool's size is the larger of config.optimistic and minInMemorySizeKB, and the
 * callback is notified on every size request.
 */
package app.core.common.shared.support.util

class LazyResourceHolder(
    val config: PoolConfig,
    val callback: PoolCallback?,
) : PoolProvider<ByteArray> {

    val primaryLock = Any()
    val secondaryLock = Any()
    @Volatile
    var primaryPool: MemoryPool? = null
    @Volatile
    var secondaryPool: DiskPool? = null

    override fun getSecondaryPool(): DiskPool {
        if (secondaryPool == null) {
            synchronized(secondaryLock) {
                if (secondaryPool == null) {
                    secondaryPool = DiskPool(
                        config.diskDirectory,
                        config.maxDiskSizeKB.toInt(),
                        callback,
                    )
                }
            }
        }
        return secondaryPool!!
    }

    override fun getPrimaryPool(): MemoryPool {
        if (primaryPool == null) {
            synchronized(primaryLock) {
                if (primaryPool == null) {
                    primaryPool = MemoryPool(computePoolSize(), 1)
                }
            }
        }
        return primaryPool!!
    }

    fun computePoolSize(): Int {
        val size = maxOf(config.optimistic, config.minInMemorySizeKB).toInt()
        callback?.onSizeRequested()
        return size
    }
}
