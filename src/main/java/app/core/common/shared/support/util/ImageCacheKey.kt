/*
 * Cache key whose equality and hash depend only on key, tag and dataSource, so equal instances
 * match in hash-based lookups.
 */
package app.core.common.shared.support.util

import coil.decode.DataSource

class ImageCacheKey(
    val key: MemoryCacheKey,
    val tag: String?,
    val dataSource: DataSource
) : CacheKeyBase() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ImageCacheKey) {
            return key == other.key &&
                tag == other.tag &&
                dataSource == other.dataSource
        }
        return false
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null tag contributes 0, so the step reduces to 31 * result.
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + dataSource.hashCode()
        return result
    }
}
