/*
 * Immutable memory and disk settings; the public constructor fixes the maximum disk size at 5 *
 * 1024 = 5120 KB.
 */
package app.core.common.shared.support.util

import java.io.File

data class MemoryConfig private constructor(
    val minInMemorySizeKB: Long,
    val optimistic: Long,
    val maxDiskSizeKB: Long,
    val diskDirectory: File
) {
    constructor(minInMemorySizeKB: Long, optimistic: Long, diskDirectory: File) :
        this(minInMemorySizeKB, optimistic, 5 * 1024, diskDirectory)
}
