package app.core.common.shared.support.util

/**
 * A file entry with its path, comment and metadata.
 */
class FileInfo(
    val canonicalPath: FilePath,
    val readOnly: Boolean,
    val comment: String = "",
    val createdAt: Long = -1,
    val modifiedAt: Long = -1,
    val accessedAt: Long = -1,
    val mode: Int = -1,
    val size: Long = -1,
    val depth: Int = -1,
    val count: Int = -1,
    val minValue: Long? = null,
    val maxValue: Long? = null,
    val averageValue: Long? = null,
    val firstIndex: Int? = null,
    val lastIndex: Int? = null,
    val priority: Int? = null
) {
    /**
     * Child entries.
     */
    val children = ArrayList<FileInfo>()
}
