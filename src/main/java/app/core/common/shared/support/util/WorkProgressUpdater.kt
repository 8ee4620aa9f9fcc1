/*
 * Records work progress asynchronously. setProgress builds an update block for the given id and
 * data and hands it, labelled updateProgress, to an AsyncResolver on the task executor's serial
 * executor. It returns the future created by CallbackToFutureAdapter.
 */
package app.core.common.shared.support.util

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.work.Data
import androidx.work.impl.WorkDatabase

import java.util.UUID

/**
 * Updates the progress of a work item.
 */
class WorkProgressUpdater(
    val workDatabase: WorkDatabase,
    val taskExecutor: WorkTaskExecutor
) : ProgressUpdater {
    override fun setProgress(id: UUID, data: Data?): CallbackToFutureAdapter.c<*> {
        val executor = taskExecutor.getSerialTaskExecutor()
        val block = ProgressUpdateBlock(this@WorkProgressUpdater, id, data)
        return CallbackToFutureAdapter.a(AsyncResolver(executor, "updateProgress", block))
    }

    companion object {
        init {
            WorkLogger.tagWithPrefix("WorkProgressUpdater")
        }
    }

}
