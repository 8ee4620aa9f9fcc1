package app.core.common.shared.support.util

import java.util.Locale

/**
 * A store's distance for display: under 1000 m in metres, else in kilometres with one decimal, each
 * through its format string ("%s km", "%s m"); an approximate distance is marked with "~".
 */
class DistanceFormatter {
    fun format(approx: Boolean, meters: Long, kmFormat: String, meterFormat: String): String {
        val text = if (meters < 1000) {
            String.format(meterFormat, meters.toString())
        } else {
            String.format(kmFormat, String.format(Locale.US, "%.1f", meters / 1000.0))
        }
        return if (approx) "~$text" else text
    }

    companion object {
        @JvmField
        val instance = DistanceFormatter()
    }
}
