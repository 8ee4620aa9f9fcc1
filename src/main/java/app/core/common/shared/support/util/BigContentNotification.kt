/*
 * Builds the big-content layout of a push notification while the object is constructed, layered on
 * the action-button layout from its superclass, then fills in the title, message, colours, icons
 * and big image.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.text.Html

import com.clevertap.android.pushtemplates.TemplateRenderer
import com.kfc.egypt.R

open class BigContentNotification(
    notificationId: Int,
    context: Context,
    renderer: TemplateRenderer
) : ActionButtonsNotification(notificationId, context, renderer) {
    init {
        bindHeader()
        setTitle(renderer.c)
        setMessage(renderer.d)
        applyBackgroundColor(R.id.content_view_big, renderer.s)
        applyTextColor(butterknife.R.id.title, renderer.i)
        applyTextColor(R.id.msg, renderer.j)
        val sb = renderer.e
        if (StringUtils.c(sb)) {
            // When the check passes, the plain message set above is replaced by the HTML-parsed
            // value, so markup renders as formatting instead of literal text.
            remoteViews.setTextViewText(R.id.msg, Html.fromHtml(sb, Html.FROM_HTML_MODE_LEGACY))
        }

        setSmallIcon()
        setBigImage(renderer.g, renderer.W, renderer.h)
        setLargeIcon(renderer.f)

    }
}
