/*
 * Runs one of several deferred tasks chosen by type, casting obj to whatever that branch needs, so
 * a mismatched obj fails with ClassCastException. The branches mark a stream healthy, hide views,
 * trim a disk cache, relayout a menu, refresh an adapter, or pass on a location result.
 */
package app.core.common.shared.support.util

import android.view.View
import com.sydevan.me.ui.home.menu.menu.FullMenuFragment
import com.facebook.LoggingBehavior
import com.google.firebase.firestore.remote.Stream
import com.huawei.hms.location.LocationResult
import java.util.PriorityQueue

class TaskRunnable2(val obj: Any, val type: Int): Runnable {
    override fun run() {
        when(type) {
            0 -> {
                val obj = obj as com.google.firebase.firestore.remote.a
                if (obj.c()) {
                    obj.i = Stream.State.Healthy
                }
                return
            }
            1 -> {
                // 4 == View.INVISIBLE
                TransitionUtils.setViewsVisibility(4, obj as ArrayList<View>)
                return
            }
            2 -> {
                val obj = obj as DiskCache
                // The flag is cleared while holding the cache's lock so other threads reading it
                // under that lock see the change.
                val maxCount = obj.lock
                maxCount.lock()
                try {
                    obj.isTelemetryEnabled = false
                } finally {
                    maxCount.unlock()
                }

                try {
                    DebugLogs.writer.log(LoggingBehavior.CACHE, "r92", "trim started")
                    // Queue order comes from CacheEntry's own ordering, and remove() always takes
                    // the head.
                    val ageSorted = PriorityQueue<DiskCache.CacheEntry>()

                    var size =0L
                    var entryCount = 0L
                    // A null listing, as for a missing directory, is treated as an empty cache.
                    for (file in obj.directory.listFiles(DiskCache.FileFilter.INSTANCE) ?: emptyArray()) {
                        val entry = DiskCache.CacheEntry(file)
                        ageSorted.add(entry)
                        DebugLogs.writer.log(LoggingBehavior.CACHE, "r92", "  trim considering time=${entry.timestamp} name=${file.name}")
                        size += file.length()
                        entryCount += 1
                    }

                    // Evict the oldest files until the cache fits its size and count limits
                    while (size > 1048576 || entryCount > 1024) {
                        // Example: 1,200 entries totalling under 1048576 bytes lose their first
                        // 176 entries to reach 1024.
                        val removed = ageSorted.remove().file
                        DebugLogs.writer.log(LoggingBehavior.CACHE, "r92", "  trim removing ${removed.name}")
                        size -= removed.length()
                        entryCount -= 1
                        removed.delete()
                    }

                } finally {
                    // Waiters on condition are signalled in finally, so they wake even if listing
                    // or deleting files throws.
                    obj.lock.lock()
                    try {
                        obj.condition.signalAll()
                    } finally {
                        obj.lock.unlock()
                    }
                }
                return
            }
            3 -> {
                val fragment = obj as FullMenuFragment
                // The task may run after the fragment has detached, so the layout is only
                // requested while it still has an activity and a view.
                if (fragment.activity != null && fragment.view != null && fragment.isAdded) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.contentLayout.menuView.requestLayout()
                    }
                }
                return
            }
            4 -> {
                (obj as NationalityAdapter).notifyDataSetChanged()
                return
            }
            else -> com.huawei.hms.locationSdk.l1.e(obj as LocationResult)
        }
    }
}
