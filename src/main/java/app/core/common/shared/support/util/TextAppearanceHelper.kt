package app.core.common.shared.support.util

import android.content.Context
import android.widget.TextView

object TextAppearanceHelper {

    @JvmStatic
    fun setText(resources: ContextResources.Factory, context: Context, id: Int, view: TextView) {
        view.text = resources.getLocalizedString(context, id)
    }

    @JvmStatic
    fun setLocalizedText(resources: ContextResources.Factory, context: Context, id: Int, view: TextView) = setText(resources, context, id, view)

    @JvmStatic
    fun apply(resources: ContextResources.Factory, context: Context, id: Int, view: TextView) = setText(resources, context, id, view)

    @JvmStatic
    fun applyStringTo(resources: ContextResources.Factory, context: Context, id: Int, view: TextView) = setText(resources, context, id, view)

    @JvmStatic
    fun setTextWithResource(resources: ContextResources.Factory, context: Context, id: Int, view: TextView) = setText(resources, context, id, view)
}
