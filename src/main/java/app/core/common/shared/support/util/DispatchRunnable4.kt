/*
 * Wraps one deferred action in a Runnable whose kind chooses, inside run, which type the target is
 * cast to and what is done with it. Kind 0 adds an _experiment_onDrawFoQ entry to an AppStartTrace
 * once, kind 1 cancels a pending alarm, kind 2 places text labels over map markers, kind 3 runs
 * and clears a stored runnable, kind 4 reports progress to a GraphRequest callback, and other
 * kinds show a popup on a rider tracking fragment. The cast happens in run, so a target that
 * doesn't match its kind fails only when run, with a ClassCastException.
 */
package app.core.common.shared.support.util

import androidx.core.content.ContextCompat

import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import com.app.ridertrackinglibrary.views.fragments.RiderTrackingMapFragment
import com.facebook.GraphRequest
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.kfc.egypt.R

class DispatchRunnable4 constructor(val target: Any, val kind: Int) : Runnable {
    var current = 0L
    var max = 0L

    /**
     * Sets kind 4, so run passes the stored pair to the callback; for example current 512 and max
     * 2048 reach onProgress as (512, 2048). Other kinds leave both fields at zero and never read
     * them.
     */
    constructor(callback: GraphRequest.OnProgressCallback, current: Long, max: Long) :
            this(callback, 4) {
        this.current = current
        this.max = max
    }

    override fun run() {
        when (kind) {
            0 -> {
                val t = target as AppStartTrace
                // The block runs only while q_2 is null and sets it first, so a second run on the
                // same trace adds nothing.
                if (t.q_2 == null) {
                    t.q_2 = Timer()
                    val onDrawBuilder = com.google.firebase.perf.v1.i.e0()
                    onDrawBuilder.x("_experiment_onDrawFoQ")
                    onDrawBuilder.v(t.b().a)
                    onDrawBuilder.w(t.b().b(t.q_2))
                    val onDrawFoQEvent = onDrawBuilder.o()
                    val traceBuilder = t.e
                    traceBuilder.t(onDrawFoQEvent)

                    // The _experiment_procStart_to_classLoad entry is added only when h is set;
                    // the onDraw entry is added either way.
                    if (t.h != null) {
                        val appStartToProcessBuilder = com.google.firebase.perf.v1.i.e0()
                        appStartToProcessBuilder.x("_experiment_procStart_to_classLoad")
                        appStartToProcessBuilder.v(t.b().a)
                        appStartToProcessBuilder.w(t.b().b(t.a()))
                        traceBuilder.t(appStartToProcessBuilder.o())
                    }
                    // Stored as the text "true" or "false" in the attribute map, not as a boolean.
                    val systemDeterminedForeground: String =
                        if (t.v) "true" else "false"

                    traceBuilder.q()
                    com.google.firebase.perf.v1.i.P(traceBuilder.b_3)
                        .put("systemDeterminedForeground", systemDeterminedForeground)
                    traceBuilder.u(t.t_3, "onDrawCount")
                    val perfSessions = t.r.a()
                    traceBuilder.q()
                    com.google.firebase.perf.v1.i.Q(traceBuilder.b_3, perfSessions)
                    t.d(traceBuilder)
                }
            }

            1 -> {
                val g = target as io.grpc.internal.g
                // Cancel the pending task unless it already started or was cancelled.
                val alarm: TaskQueue.PendingAlarm? = g.e
                // A null alarm skips cancelling but still reaches the clearing of d below.
                if (alarm != null && !alarm.task.isCancelled && !alarm.task.hasStarted) {
                    alarm.cancel()
                }
                g.d = null
            }

            2 -> {
                val sheet = target as FutureOrderSheet
                // Nothing is built unless the sheet is attached, and the check repeats for each
                // marker before its label view is made.
                if (sheet.isAdded) {
                    val manager = sheet.markerManager
                    if (manager != null) {
                        val markers = manager.markers
                        if (!markers.isNullOrEmpty()) {
                            for (marker in markers) {
                                if (sheet.isAdded) {
                                    // A marker without a title gets an empty label rather than
                                    // being skipped.
                                    val title = marker.title ?: ""
                                    val markerText = TextView(sheet.context).apply {
                                        text = title
                                        textSize =
                                            DimensionUtils.dpToPx(3, context)
                                                .toFloat()
                                        setBackgroundResource(R.drawable.d_map_marker_info_bg)
                                        setPadding(12, 7, 12, 7)
                                        setTextColor(
                                            ContextCompat.getColor(
                                                context,
                                                R.color.c_808080
                                            )
                                        )
                                        elevation = 8f
                                    }
                                    val binding = sheet.binding
                                    // The label is added only if the map container exists, but its
                                    // tag and position are still set below.
                                    if (binding != null && binding.mapLayout != null && binding.mapLayout.container != null) {
                                        binding.mapLayout.container.addView(markerText)
                                    }
                                    markerText.layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                    )
                                    marker.tag = markerText
                                    val point =
                                        sheet.map?.googleMap?.projection?.toScreenLocation(marker.position)
                                    // With no map, projection or point, the label keeps its
                                    // default position.
                                    point?.let { screenPoint ->
                                        val verticalOffset = -markerText.height
                                        markerText.x =
                                            (screenPoint.x - markerText.width / 2).toFloat()
                                        markerText.y =
                                            (screenPoint.y + verticalOffset).toFloat()
                                    }
                                }
                            }
                        }
                    }
                }
            }

            3 -> {
                val reporter = target as ComponentActivity.f
                val runnable = reporter.b
                if (runnable != null) {
                    // The runnable is cleared after it runs, so a second dispatch does nothing
                    // until a new one is stored.
                    runnable.run()
                    reporter.b = null
                }
            }

            4 -> {
                (target as GraphRequest.OnProgressCallback).onProgress(current, max)
            }

            else -> {
                // Every kind outside 0 to 4 lands here and needs a RiderTrackingMapFragment
                // target.
                RiderTrackingMapFragment.showWoohooPopUp(target as RiderTrackingMapFragment)
            }
        }
    }
}
