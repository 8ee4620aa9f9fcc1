package app.core.common.shared.support.util

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import android.widget.RemoteViews

import com.clevertap.android.pushtemplates.TemplateRenderer
import com.kfc.egypt.R

class ProductDisplayTemplate(renderer: TemplateRenderer) : BaseTemplate(renderer) {
    var extras: Bundle? =null
    var renderer: TemplateRenderer? = null

    override fun createContentIntent(context: Context, bundle: Bundle?, i: Int): PendingIntent {
        return PendingIntentFactory.create(context, i, bundle, false, 28, this.renderer)
    }

    override fun createBigContentView(context: Context, renderer: TemplateRenderer): RemoteViews {
        val sequence: CharSequence? = renderer.I
        var remoteView: RemoteViews? = null
        val bundle = extras
        // Both branches pass extras as the bundle; the else branch returns its own views directly,
        // so remoteView is only assigned by the first branch.
        if (sequence != null && sequence!!.isNotEmpty()) {
            remoteView = ExpandedTemplateBuilder(
                R.layout.product_display_linear_expanded,
                context,
                bundle,
                renderer
            ).remoteViews
        } else {
            val productTemplateBuilder =
                ProductTemplateBuilder(R.layout.product_display_template, context, bundle, renderer)
            // The header and body the builder already holds are applied to its views before the
            // message and title text are set.
            productTemplateBuilder.setHeader(productTemplateBuilder.header)
            productTemplateBuilder.setBody(productTemplateBuilder.body)
            productTemplateBuilder.setText(R.id.msg, renderer.j)
            productTemplateBuilder.setText(butterknife.R.id.title, renderer.i)
            return productTemplateBuilder.remoteViews
        }
        return remoteView
    }

    override fun createSmallContentView(context: Context, renderer: TemplateRenderer): RemoteViews {
        return SmallTemplateBuilder(
            R.layout.content_view_small_single_line_msg,
            context,
            renderer
        ).remoteViews
    }

    override fun createDismissIntent(context: Context, bundle: Bundle?, i: Int): PendingIntent {
        return PendingIntentFactory.create(context, i, bundle, true, 20, this.renderer)
    }
}
