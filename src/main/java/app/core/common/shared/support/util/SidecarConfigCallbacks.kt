/*
 * On each configuration change, passes the activity, together with the sidecar's value for it, to
 * the sidecar's listener if one is set; low-memory callbacks do nothing.
 */
package app.core.common.shared.support.util

import android.app.Activity
import android.content.ComponentCallbacks
import android.content.res.Configuration
import androidx.window.layout.SidecarCompat

internal class SidecarConfigCallbacks(
    private val sidecar: SidecarCompat,
    private val activity: Activity
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        val layoutListener = sidecar.e
        layoutListener?.a(activity, sidecar.g(activity))
    }

    override fun onLowMemory() { }
}
