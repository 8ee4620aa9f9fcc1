package app.core.common.shared.support.util

/** Text joined from parts. */
object Strings {
    @JvmStatic
    fun concat(vararg parts: String?): String = parts.joinToString("") { it.orEmpty() }
}
