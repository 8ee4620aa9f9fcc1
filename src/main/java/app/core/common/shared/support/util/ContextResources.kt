package app.core.common.shared.support.util

import android.content.Context

class ContextResources(val context: Context) {

    fun getDimensionPixels(id: Int): Int {
        val dimension = context.resources.getDimension(id)
        return DimensionConverter.roundToInt(dimension)
    }

    fun getString(id: Int): String {
        return context.getString(id)
    }

    class Factory {
        fun create(context: Context): ContextResources {
            // Each call builds a new instance; the lock only serializes construction and caches
            // nothing.
            return synchronized(this) { ContextResources(context) }
        }
    }

    companion object {
        @JvmField
        val FACTORY = Factory()
    }
}
