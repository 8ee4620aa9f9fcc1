package app.core.common.shared.support.util

object DbPathHelper {

    init {
        WorkLogger.tagWithPrefix("WrkDbPathHelper")
    }

    /**
     * Suffixes of the companion files SQLite can keep beside a database file.
     */
    @JvmField
    val SIDECAR_SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

}
