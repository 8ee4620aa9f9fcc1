/*
 * Builds a push notification that shows a countdown timer. Action buttons are added on top of the
 * base notification, and collapsed and expanded views are built only when timerSize yields a
 * length. timerSize reads renderer fields x or C; without a usable value both views are null. The
 * notification has no content intent, and its delete intent comes from PendingIntentFactory.
 */
package app.core.common.shared.support.util

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.widget.RemoteViews
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.kfc.egypt.R

class TimerTemplate(val renderer: TemplateRenderer, bundle: Bundle) : BaseTemplate(renderer) {
    private val builder = NotificationActionsBuilder(renderer)
    override fun buildNotification(context: Context, extras: Bundle?, notificationId: Int, nb: NotificationBuilder): NotificationBuilder {
        val notification = super.buildNotification(context, extras, notificationId, nb)
        this.builder.addActions(context, extras, notificationId, notification, false)
        return notification
    }

    override fun createCollapsedContentView(context: Context, renderer: TemplateRenderer): RemoteViews? {
        val timerSize = timerSize ?: return null
        return TimerCollapsedBuilder(context, timerSize, renderer, R.layout.timer_collapsed).remoteViews
    }

    override fun createBigContentView(context: Context, renderer: TemplateRenderer): RemoteViews? {
        val timerSize = timerSize ?: return null
        val timerNotificationBuilder = TimerNotificationBuilder(context, timerSize, renderer, R.layout.timer)
        timerNotificationBuilder.applyBackgroundColor(R.id.content_view_big, renderer.s)
        // Message text is parsed as HTML and only set when it is present and non-empty.
        renderer.e?.takeIf { it.isNotEmpty() }?.let {
            timerNotificationBuilder.remoteViews.setTextViewText(R.id.msg, Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY))
        }
        timerNotificationBuilder.setBigImage(renderer.g, renderer.W, renderer.h)
        return timerNotificationBuilder.remoteViews
    }

    val timerSize: Int?
        get() {
            val timerSize = when {
                // x takes priority when it is set and at least 10; the result is the value times
                // 1000 plus 1000, e.g. x=30 gives 31000.
                renderer.x != -1 && renderer.x >= 10 -> renderer.x * 1000 + 1000
                // C is the fallback with the same minimum of 10; below that no timer length exists
                // and null is returned.
                renderer.C >= 10 -> renderer.C * 1000 + 1000
                else -> {
                    com.clevertap.android.pushtemplates.a.a()
                    null
                }
            }
            return timerSize
        }

    override fun createContentIntent(context: Context, extras: Bundle?, notificationId: Int): PendingIntent? {
        return null
    }

    override fun createDeleteIntent(context: Context, extras: Bundle?, notificationId: Int): PendingIntent? {
        return PendingIntentFactory.createPendingIntent(context, notificationId, extras, true, 30, renderer)
    }
}
