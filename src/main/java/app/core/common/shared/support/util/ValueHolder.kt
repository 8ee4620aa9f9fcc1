/*
 * Serves a fixed screen size through a source whose load returns it at once; two holders are equal
 * when their sizes are equal.
 */
package app.core.common.shared.support.util

/**
 * Holds a screen size.
 */
class ValueHolder(
    val value: ScreenSize,
) : ScreenSizeSource {

    override suspend fun load() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ValueHolder && value == other.value
    }

    override fun hashCode(): Int = value.hashCode()
}
