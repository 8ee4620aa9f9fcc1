/*
 * Runs one of two deferred deliveries, chosen by kind. Kind 0 reports finished Graph API requests:
 * every callback receives its paired response first, and then every batch callback in requests.d
 * receives the whole batch. Any other kind applies a seek map to an ExoPlayer source object,
 * records its duration and live flag, and passes seekability, live state and duration to g's s
 * method.
 */
package app.core.common.shared.support.util

import android.util.Pair

import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.google.android.exoplayer2.metadata.icy.IcyHeaders

import java.util.ArrayList

// The work done depends on [kind]; [target] and [argument] carry its inputs.
class CallbackDispatchRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val callbacks = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>
                val requests = argument as GraphRequestBatch
                // Invoke the callback of each request.
                for (each in callbacks) {
                    each.first.onCompleted(each.second)
                }
                // Invoke all batch callbacks.
                for (each in requests.d) {
                    each.onBatchCompleted(requests)
                }
            }
            else -> {
                val _this = target as com.google.android.exoplayer2.source.m
                val icyHeaders: IcyHeaders? = _this.r
                val seekMap = argument as SeekMap
                // When icy headers are present, the stored map becomes unseekable. The duration
                // below still comes from the passed map.
                _this.y = if (icyHeaders == null) seekMap else SeekMap.Unseekable(-9223372036854775807L)
                _this.z = seekMap.getDurationUs()
                // Live needs both Y equal to -1 and the passed map's duration equal to the same
                // sentinel used above. L then becomes 7, otherwise 1.
                val isLive = _this.Y == -1L && seekMap.getDurationUs() == -9223372036854775807L
                _this.H = isLive
                _this.L = if (isLive) 7 else 1
                val durationUs = _this.z
                val isSeekable = seekMap.isSeekable()
                val live = _this.H
                (_this.g as com.google.android.exoplayer2.source.n).s(isSeekable, live, durationUs)
                // x runs only while v is false.
                if (!_this.v) {
                    _this.x()
                }
            }
        }
    }
}
