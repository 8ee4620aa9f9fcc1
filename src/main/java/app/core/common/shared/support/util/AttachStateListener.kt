/*
 * Reacts to its view being attached to or detached from a window, and does nothing while request
 * is null. On attach it sets attached and calls request.a_4.a with request.b.
 */
package app.core.common.shared.support.util

import android.view.View
import kotlinx.coroutines.Job

class AttachStateListener : View.OnAttachStateChangeListener {

    var requestDelegate: RequestHandle? = null
    var job: Job? = null
    var request: coil.request.a? = null
    var attached = false

    override fun onViewAttachedToWindow(view: View) {
        val request = request ?: return
        attached = true
        request.a_4.a(request.b)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Detach calls cancel() on request.e, then passes request.c to request.d's c (only when it
        // is a TargetLifecycleObserver), and then the request itself.
        val request = request ?: return
        request.e.cancel()
        val target = request.c
        val lifecycle = request.d
        if (target is TargetLifecycleObserver) {
            lifecycle.c(target)
        }
        lifecycle.c(request)
    }
}
