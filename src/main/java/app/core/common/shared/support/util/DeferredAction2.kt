/*
 * Runs one of three deferred UI actions chosen by kind: it forwards an operation to a
 * special-effects controller, passes a window layout snapshot to a listener's consumer, or updates
 * two tags on an array of views.
 */
package app.core.common.shared.support.util

import android.view.View
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController

class DeferredAction2(val kind: Int, val owner: Any?, val argument: Any?) : Runnable {
    override fun run() {
    when (kind) {
        0 -> (owner as DefaultSpecialEffectsController).a(argument as SpecialEffectsController.Operation)
        1 -> (owner as LayoutInfoAdapter.Listener).consumer.accept(argument as WindowLayoutSnapshot)
        else -> {
        val mc = owner as androidx.constraintlayout.motion.widget.c
        val views = argument as Array<View>
        if (mc.p != -1) {
            for (view in views) {
                view.setTag(mc.p, System.nanoTime())
            }
        }
        if (mc.q != -1) {
            for (view in views) {
                view.setTag(mc.q, null)
            }
        }
    }
    }
    }
}
