package app.core.common.shared.support.util

import android.graphics.Rect

/**
 * A Bounds represents a rectangle given by its four sides.
 *
 * As opposed to Rect, instances of this class are immutable.
 *
 * The four sides of the Bounds can be accessed through [left], [top], [right] and [bottom].
 */
class Bounds(rect: Rect) {

    /**
     * x coordinate of the left side of this Bounds.
     */
    val left: Int

    /**
     * y coordinate of the top of this Bounds.
     */
    val top: Int

    /**
     * x coordinate of the right side of this Bounds.
     */
    val right: Int

    /**
     * y coordinate of the bottom of this Bounds.
     */
    val bottom: Int

    /**
     * Height of this Bounds.
     * @return Getting the vertical size of the bounds
     */
    val height: Int
        get() = bottom - top

    /**
     * Width of this Bounds.
     * @return Getting the horizontal size of the bounds
     */
    val width: Int
        get() = right - left

    /**
     * Returns a new Rect with the same sides as this Bounds.
     * Modifying the returned Rect does not change this Bounds.
     */
    fun toRect(): Rect {
        return Rect(left, top, right, bottom)
    }

    /*
     * toString(), equals() and hashCode() are overridden.
     */
    override fun hashCode(): Int {
        var result = left
        result = 31 * result + top
        result = 31 * result + right
        result = 31 * result + bottom
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || Bounds::class.java != other.javaClass) return false
        val bounds = other as Bounds
        if (left != bounds.left) return false
        if (top != bounds.top) return false
        if (right != bounds.right) return false
        return bottom == bounds.bottom
    }

    override fun toString(): String {
        return Bounds::class.java.simpleName + " { [" +
                left + ',' +
                top + ',' +
                right + ',' +
                bottom + "] }"
    }

    /**
     * Create a Bounds with content copied from `rect`.
     *
     * @param rect not null
     */
    init {
        left = rect.left
        top = rect.top
        right = rect.right
        bottom = rect.bottom
    }
}
