/*
 * Names each new thread with a prefix picked by the constructor flag plus a counter shared by all
 * threads from this factory, starting at 1, such as WM.task-1 and then WM.task-2.
 */
package app.core.common.shared.support.util

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class WorkThreadFactory : ThreadFactory {
    val mUsingWmPrefix: Boolean
    val mDaemonThreadCount: AtomicInteger

    constructor(usingWmPrefix: Boolean) {
        mUsingWmPrefix = usingWmPrefix
        mDaemonThreadCount = AtomicInteger(0)
    }

    override fun newThread(r: Runnable): Thread {
        val prefix = if (mUsingWmPrefix) "WM.task-" else "androidx.work-"
        // incrementAndGet is atomic, so threads created at the same time still get distinct
        // numbers.
        return Thread(r, StringBuilder(prefix).append(mDaemonThreadCount.incrementAndGet()).toString())
    }
}
