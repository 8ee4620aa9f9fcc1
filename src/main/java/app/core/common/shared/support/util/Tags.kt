/*
 * Wraps a map from class keys to values; EMPTY holds an empty map.
 */
package app.core.common.shared.support.util

data class Tags(val tags: Map<Class<*>?, Any?>) {
    companion object {
        @JvmField
        val EMPTY: Tags = Tags(emptyMap())
    }
}
