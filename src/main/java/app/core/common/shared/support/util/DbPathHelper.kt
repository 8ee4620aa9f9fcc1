/*
 * Lists the suffixes of SQLite's journal, shared-memory and write-ahead-log side files that sit
 * beside a database file.
 */
package app.core.common.shared.support.util

import androidx.work.Logger as WorkLogger

object DbPathHelper {

    init {
        WorkLogger.tagWithPrefix("WrkDbPathHelper")
    }

    @JvmField
    val SIDECAR_SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

}
