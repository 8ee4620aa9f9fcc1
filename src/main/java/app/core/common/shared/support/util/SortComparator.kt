/*
 * Orders items in one of two ways chosen by type: 0 compares InstrumentData by their g_3
 * timestamps, and any other value compares SortableEntry items by sortKey in ascending order.
 */
package app.core.common.shared.support.util

import com.facebook.internal.instrument.InstrumentData

class SortComparator(val type : Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        when(type){
            0->{
                val info1 = o1 as InstrumentData?
                val info2 = o2 as InstrumentData?
                var result = 0
                // While CrashGuard reports InstrumentReportHandler as crashing, and also when the
                // body throws, the result stays 0 and the pair counts as equal.
                if (!CrashGuard.isCrashing(InstrumentReportHandler::class.java)) {
                    try {
                        val other = info2!!
                        val timestamp1 = info1!!.g_3
                        // newer timestamps first, entries without one go last
                        result = if (timestamp1 != null) {
                            val timestamp2 = other.g_3
                            // With both timestamps set, e.g. 5 for o1 and 9 for o2, 9.compareTo(5)
                            // gives 1, so o1 sorts after the newer o2.
                            timestamp2?.compareTo(timestamp1) ?: 1
                        } else {
                            -1
                        }
                    } catch (e: Throwable) {
                        CrashGuard.handleThrowable(e, InstrumentReportHandler::class.java)
                    }
                }
                return result
            }
            else->{
                val info1 = o1 as SortableEntry
                val info2 = o2 as SortableEntry
                return info1.sortKey.compareTo(info2.sortKey)
            }
        }
    }
}
