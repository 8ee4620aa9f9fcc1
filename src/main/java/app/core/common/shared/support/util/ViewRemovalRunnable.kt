package app.core.common.shared.support.util

import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DefaultSpecialEffectsController

/**
 * A [Runnable] that ends the pending transition of [view] in [container] and then reports
 * the completion through [operation].
 */
class ViewRemovalRunnable(
    val container: ViewGroup,
    val view: View,
    val operation: DefaultSpecialEffectsController.a,
) : Runnable {
    /**
     * The pending transition is ended before completion is reported, so the view has already left
     * its transition state when the operation is marked done.
     */
    override fun run() {
        container.endViewTransition(view)
        operation.c.a_4.c(operation)
    }
}
