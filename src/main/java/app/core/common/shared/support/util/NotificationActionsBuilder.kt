/*
 * Adds one action to a notification builder for each button entry whose id has a matching intent.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.os.Build
import android.os.Bundle

import com.clevertap.android.pushtemplates.TemplateRenderer

class NotificationActionsBuilder(private val renderer: TemplateRenderer) {
    fun addActions(
        context: Context,
        extras: Bundle?,
        notificationId: Int,
        builder: NotificationBuilder,
        coded: Boolean
    ) {
        // Below API 31 (Android 12), actions are added only when coded is true; from API 31 on
        // they are always added.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !coded) return

        for (buttonData in renderer.Q) {
            // Entries with no intent under their id are skipped.
            val intent = renderer.R[buttonData.id] ?: continue
            builder.addAction(buttonData.icon, buttonData.label, intent)
        }
    }
}
