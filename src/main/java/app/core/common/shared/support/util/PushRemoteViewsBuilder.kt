/*
 * Fills a notification RemoteViews layout from a push template renderer. It sets the small icon, a
 * header (app name, current time, optional subtitle), the large icon, title, message, big image
 * and colours. Callers construct it with a layout id and call the setters they need; each one
 * writes into the same remoteViews. Text fields are parsed as HTML in legacy mode, and colour
 * strings that are empty or fail to parse are skipped.
 */
package app.core.common.shared.support.util

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.RestrictTo
import com.clevertap.android.pushtemplates.PTScaleType
import com.clevertap.android.pushtemplates.TemplateRenderer
import com.clevertap.android.pushtemplates.a
import com.kfc.egypt.R

@RestrictTo(RestrictTo.Scope.LIBRARY)
open class PushRemoteViewsBuilder(
    @LayoutRes layoutId: Int,
    private val context: Context,
    renderer: TemplateRenderer
) {
    protected val remoteViews = RemoteViews(context.packageName, layoutId)
    protected val renderer = renderer

    fun setSmallIcon() {
        // Uses the renderer's bitmap when present; only a null bitmap falls back to the resource
        // id.
        renderer.M?.let {
            remoteViews.setImageViewBitmap(R.id.small_icon, renderer.M)
        } ?: kotlin.run {
            remoteViews.setImageViewResource(R.id.small_icon, renderer.v)
        }
    }

    fun bindHeader() {
        remoteViews.setTextViewText(R.id.app_name, PushUtils.getAppName(context))

        // The timestamp is the moment this method runs, formatted as time only.
        DateUtils.formatDateTime(context, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME).let {
            remoteViews.setTextViewText(R.id.timestamp, it)
        }
        // A null or empty subtitle hides both the subtitle and its separator, so no stray
        // separator remains.
        renderer.S?.let {
            if (renderer.S!!.isNotEmpty())
                remoteViews.setTextViewText(R.id.subtitle, Html.fromHtml(renderer.S, Html.FROM_HTML_MODE_LEGACY))
            else {
                remoteViews.setViewVisibility(R.id.subtitle, View.GONE)
                remoteViews.setViewVisibility(R.id.sep_subtitle, View.GONE)
            }
        } ?: kotlin.run {
            remoteViews.setViewVisibility(R.id.subtitle, View.GONE)
            remoteViews.setViewVisibility(R.id.sep_subtitle, View.GONE)
        }

        // One colour string is applied to all three header texts; applyTextColor skips it if it is
        // null, empty or fails to parse.
        arrayOf(R.id.app_name, R.id.timestamp, R.id.subtitle).forEach {
            applyTextColor(it, renderer.J)
        }

        // dot color
        try {
            // A NullPointerException from tinting is caught, so the rest of the header still
            // binds.
            PushUtils.tintDrawable(context, R.drawable.pt_dot_sep, renderer.J)
        } catch (e: NullPointerException) {
            a.a()
        }
    }

    fun setLargeIcon(largeIcon: String?) {
        // Without a URL, the view is hidden instead of being left empty.
        if (TextChecks.hasText(largeIcon)) {
            PushUtils.loadImageIntoView(R.id.large_icon, largeIcon, remoteViews, context, null)
        } else {
            remoteViews.setViewVisibility(R.id.large_icon, View.GONE)
        }
    }

    fun setTitle(title: String?) {
        // An empty or missing title leaves the layout's existing text as it is, and setMessage
        // follows the same rule.
        if (TextChecks.hasText(title)) {
            remoteViews.setTextViewText(
                R.id.title,
                Html.fromHtml(
                    title,
                    Html.FROM_HTML_MODE_LEGACY
                )
            )
        }
    }

    fun setMessage(message: String?) {
        if (TextChecks.hasText(message)) {
            remoteViews.setTextViewText(
                R.id.msg,
                Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
            )
        }
    }

    fun setBigImage(bigImage: String?, scaleType: PTScaleType, altText: String) {
        if (TextChecks.hasText(bigImage)) {
            // The scale type picks which of two image views gets the image; FIT_CENTER loads into
            // big_image_fitCenter.
            val view = when (scaleType) {
                PTScaleType.FIT_CENTER -> R.id.big_image_fitCenter
                PTScaleType.CENTER_CROP -> R.id.big_image
            }
            PushUtils.loadImageIntoView(view, bigImage, remoteViews, context, altText)
            // The chosen view becomes visible unless the shared keepHidden flag is set.
            if (!BigImageFlags.keepHidden) {
                remoteViews.setViewVisibility(view, View.VISIBLE)
            }
        }
    }

    fun applyBackgroundColor(@IdRes viewResId: Int, bgColor: String?) {
        // Null or empty strings are ignored. A parse failure turns into null, so no background is
        // set.
        bgColor?.takeIf { it.isNotEmpty() }?.let { color ->
            try {
                Color.parseColor(color)
            } catch (e: Exception) {
                a.a()
                null
            }?.let {
                remoteViews.setInt(viewResId, "setBackgroundColor", it)
            }
        }
    }

    fun applyTextColor(@IdRes viewResId: Int, textColor: String?) {
        // Uses the same skipping rules as the background colour, applied through setTextColor.
        textColor?.takeIf { it.isNotEmpty() }?.let { color ->
            try {
                Color.parseColor(color)
            } catch (e: Exception) {
                a.a()
                null
            }?.let {
                remoteViews.setTextColor(viewResId, it)
            }
        }
    }
}
