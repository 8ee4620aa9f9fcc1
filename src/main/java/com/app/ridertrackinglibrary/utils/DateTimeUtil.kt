package com.app.ridertrackinglibrary.utils

import android.content.Context
import com.app.ridertrackinglibrary.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateTimeUtil {
    private val isoPatterns = listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss")

    /**
     * Parses a tracking timestamp (ISO form; without an offset it is read as UTC) to epoch
     * millis; an empty or unreadable value gives 0.
     */
    fun convertToLocalTimestamp(dateString: String): Long {
        for (pattern in isoPatterns) {
            try {
                val format = SimpleDateFormat(pattern, Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                return format.parse(dateString)?.time ?: continue
            } catch (e: Exception) {
            }
        }
        return 0L
    }

    fun getMinutesDifference(from: Long, to: Long): Long = TimeUnit.MILLISECONDS.toMinutes(to - from)

    fun getSecondsDifference(from: Long, to: Long): Long = TimeUnit.MILLISECONDS.toSeconds(to - from)

    fun formatTimestampToCustomDateTh(timestamp: Long): String =
        SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(timestamp)

    fun getFormattedTime(timestamp: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(timestamp)

    fun getFormattedTime(timestamp: Long, timeZone: String?, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).apply {
            timeZone?.let { this.timeZone = TimeZone.getTimeZone(it) }
        }.format(timestamp)

    /**
     * "Last updated N min ago" text for the tracking refresh banner.
     */
    fun getRefreshMessage(context: Context, updatedAt: Long, now: Long): String {
        val minutes = getMinutesDifference(updatedAt, now).toInt().coerceAtLeast(0)
        return context.getString(R.string.label_last_refreshed, minutes)
    }
}
