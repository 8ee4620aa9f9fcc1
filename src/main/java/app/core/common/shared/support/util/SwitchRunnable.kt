/*
 * Runnable that dispatches on kind to one of four fixed actions. Each action casts target and
 * argument to the types it needs, so a mismatched pair fails only when run is called.
 */
package app.core.common.shared.support.util

import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.AdjustAdRevenue

import java.util.UUID
import java.util.concurrent.Callable

class SwitchRunnable(val kind: Int, val target: Any, val argument: Any) :
    Runnable {
    override fun run() {
        val res = argument
        val owner = target
        when (kind) {
            0 -> ActivityHandler.r(owner as ActivityHandler, res as AdjustAdRevenue)
            1 -> (owner as com.google.android.exoplayer2.audio.a.a_2).b.l(res as String)
            2 -> androidx.work.impl.utils.a.a((res as UUID).toString(), owner as androidx.work.impl.b)
            else -> {
                res as FutureSetter<Any?>
                owner as Callable<Any?>
                // Runs the callable and completes the future with its result, or with the
                // exception it throws. An Error is not caught here.
                try {
                    res.set(owner.call())
                } catch (exception: Exception) {
                    res.setException(exception)
                }
            }
        }
    }

}
