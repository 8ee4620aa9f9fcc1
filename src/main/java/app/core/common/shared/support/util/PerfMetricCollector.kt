package app.core.common.shared.support.util

import android.os.Process
import com.google.firebase.perf.util.Timer
import java.util.concurrent.ConcurrentLinkedQueue

/** Samples the app process's CPU time; each sample taken by a collection task is kept in [collectedMetrics]. */
class PerfMetricCollector {
    /** The process's CPU time in milliseconds at a point in time (microseconds since the epoch). */
    class CpuMetricReading(val timestampMicros: Long, val cpuTimeMillis: Long)

    val collectedMetrics = ConcurrentLinkedQueue<CpuMetricReading>()

    /** A sample taken now, timed against [referenceTime]; null without a reference time. */
    fun metricFor(referenceTime: Timer?): CpuMetricReading? {
        if (referenceTime == null) return null
        return CpuMetricReading(referenceTime.micros + referenceTime.durationMicros, Process.getElapsedCpuTime())
    }
}
