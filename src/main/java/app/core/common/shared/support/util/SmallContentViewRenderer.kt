/*
 * Builds the small push notification view by binding header, title, message, colors and icons from
 * the TemplateRenderer as soon as it is constructed.
 */
package app.core.common.shared.support.util

import android.content.Context
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.kfc.egypt.R

open class SmallContentViewRenderer(
    layoutId: Int,
    context: Context,
    templateRenderer: TemplateRenderer
):
    PushRemoteViewsBuilder(layoutId, context, templateRenderer) {

    /**
     * Everything runs in init, so the view is filled before any caller receives the instance.
     */
    init {
        this.bindHeader()
        this.setTitle(templateRenderer.c)
        this.setMessage(templateRenderer.d)
        this.applyBackgroundColor(R.id.content_view_small, templateRenderer.s)
        this.applyTextColor(butterknife.R.id.title, templateRenderer.i)
        this.applyTextColor(R.id.msg, templateRenderer.j)
        this.setSmallIcon()
        this.setLargeIcon(templateRenderer.f)
    }
}
