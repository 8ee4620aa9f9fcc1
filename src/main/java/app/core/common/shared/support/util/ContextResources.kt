/*
 * Wraps a Context and reads dimension and string resources from it. The Factory methods and the
 * companion all build new wrappers through create. The companion is itself a Factory, while
 * FACTORY, factory and instance share one separate Factory object.
 */
package app.core.common.shared.support.util

import android.content.Context
import kotlin.math.roundToInt

class ContextResources(@JvmField val context: Context) {

    fun getContext(): Context = context

    @JvmField
    val themeContext: Context = context

    /**
     * getDimension returns pixels as a float, and roundToInt rounds to the nearest integer. For
     * example, 10.5 becomes 11 and 10.4 becomes 10.
     */
    fun getDimensionPixels(id: Int): Int {
        val dimension = context.resources.getDimension(id)
        return dimension.roundToInt()
    }

    fun dimen(id: Int): Int = getDimensionPixels(id)

    fun getString(id: Int): String {
        return context.getString(id)
    }

    fun getString2(id: Int): String = getString(id)

    fun string(id: Int): String = getString(id)

    open class Factory {
        // Each call returns a new wrapper while holding this factory's lock, so instances are
        // never shared or cached.
        fun create(context: Context): ContextResources {
            return synchronized(this) { ContextResources(context) }
        }

        fun from(context: Context): ContextResources = create(context)

        fun getInstance(context: Context): ContextResources = create(context)

        fun wrap(context: Context): ContextResources = create(context)

        fun getLocalizedString(context: Context, id: Int): String = create(context).getString2(id)
    }

    companion object : Factory() {
        @JvmField
        val FACTORY = Factory()

        @JvmField
        val factory = FACTORY

        @JvmField
        val instance = FACTORY

        @JvmField
        val INSTANCE: Companion = this
    }
}
