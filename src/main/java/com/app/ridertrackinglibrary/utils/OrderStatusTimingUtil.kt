/*
 * Turns an order's preparing or delivery window into a remaining-minutes label plus a clock flag.
 * getPhaseStatus converts the chosen phase's base timestamp and minute range into two deadlines in
 * milliseconds. getStatus then rounds the time left to each deadline into minutes, and
 * getMinuteText adds a localized unit when a context exists. currentTime must use the same
 * millisecond clock as the order timestamps.
 */
package com.app.ridertrackinglibrary.utils

import android.content.Context
import com.app.ridertrackinglibrary.R

class OrderStatusTimingUtil(val context: Context? = null) {

    data class OrderTimingStatus(
        val preparingTimestamp: Long = 0L,
        val deliveryTimestamp: Long = 0L,
        val preparingTimeRange: Pair<Int, Int> = Pair(0, 0),
        val deliveryTimeRange: Pair<Int, Int> = Pair(0, 0)
    )

    /**
     * Zero minutes marks a deadline that has passed or is less than half a minute away.
     */
    private var NO_TIME_LEFT: Int = 0

    fun calculateTimeLeftForMin(
        currentTime: Long,
        orderTimeStamp: Long,
    ): Int {

        val timeLeft = orderTimeStamp - currentTime

        return if (timeLeft > 0) {
            // Rounds to the nearest minute: 90,000 ms gives 1.5 and rounds to 2, while 29,999 ms
            // rounds to 0 and counts as no time left.
            val timeLeftMin = timeLeft / 60000.0
            Math.round(timeLeftMin).toInt()
        } else 0
    }

    private fun calculateTimeLeftForMax(
        currentTime: Long,
        orderTimeStamp: Long,
    ): Int {

        val timeLeft = orderTimeStamp - currentTime

        return if (timeLeft > 0) {
            val timeLeftMin = timeLeft / 60000.0
            Math.round(timeLeftMin).toInt()
        } else 0
    }

    /**
     * Without a context only the bare number is returned. Otherwise the plural resource is used
     * above 1 and the singular one for 0 or 1, and the line-break variants are lowercased.
     */
    private fun getMinuteText(minVal: Int, withNextLine: Boolean) = context?.let {
        when {
            withNextLine -> {
                when {
                    minVal > 1 -> plusStr(
                        minVal,
                        it.resources.getString(R.string.minute_more_with_next_line)
                    ).lowercase()
                    else -> plusStr(
                        minVal,
                        it.resources.getString(R.string.minute_one_with_next_line)
                    ).lowercase()
                }
            }
            else -> {
                when {
                    minVal > 1 -> plusStr(minVal, it.resources.getString(R.string.minute_more))
                    else -> plusStr(minVal, it.resources.getString(R.string.minute_one))
                }
            }
        }
    } ?: minVal.toString()

    private fun plusStr(minVal: Int, resString: String) = "$minVal $resString"

    fun getPhaseStatus(
        currentTime: Long,
        order: OrderTimingStatus,
        phase: OrderPhase = OrderPhase.PREPARING,
        withNextLine: Boolean = false
    ): Pair<Int, String> {
        return when (phase) {
            OrderPhase.PREPARING -> {
                // Range minutes become milliseconds; multiplying by 1000L makes the product Long
                // before it is added.
                val minOrderTimeStamp =
                    order.preparingTimestamp + order.preparingTimeRange.first * 60 * 1000L
                val maxOrderTimeStamp =
                    order.preparingTimestamp + order.preparingTimeRange.second * 60 * 1000L
                getStatus(
                    currentTime = currentTime,
                    minOrderTimeStamp = minOrderTimeStamp,
                    maxOrderTimeStamp = maxOrderTimeStamp,
                    withNextLine = withNextLine
                )
            }
            OrderPhase.DELIVERY -> {
                val minOrderTimeStamp =
                    order.deliveryTimestamp + order.deliveryTimeRange.first * 60 * 1000L
                val maxOrderTimeStamp =
                    order.deliveryTimestamp + order.deliveryTimeRange.second * 60 * 1000L
                getStatus(
                    currentTime = currentTime,
                    minOrderTimeStamp = minOrderTimeStamp,
                    maxOrderTimeStamp = maxOrderTimeStamp,
                    withNextLine = withNextLine
                )
            }
        }
    }

    private fun getStatus(
        currentTime: Long,
        minOrderTimeStamp: Long,
        maxOrderTimeStamp: Long,
        withNextLine: Boolean
    ): Pair<Int, String> {
        val minTimeleft = calculateTimeLeftForMin(currentTime, minOrderTimeStamp)
        val maxTimeleft = calculateTimeLeftForMax(currentTime, maxOrderTimeStamp)

        // With base T and range (10, 20) at T plus 5 minutes, 5 and 15 minutes are left, which
        // gives "5 - 15" followed by the plural unit once, after the upper bound.
        val time = when {
            minTimeleft != NO_TIME_LEFT && maxTimeleft != NO_TIME_LEFT -> "$minTimeleft - ${getMinuteText(
                maxTimeleft,
                withNextLine
            )}"
            minTimeleft != NO_TIME_LEFT -> getMinuteText(minTimeleft, withNextLine)
            maxTimeleft != NO_TIME_LEFT -> getMinuteText(maxTimeleft, withNextLine)
            else -> ""
        }

        // The flag is 1 while the text is non-empty and the latest deadline has not passed. At T
        // plus 12 minutes only "8" and its unit remain and the flag stays 1; after T plus 20 the
        // text is empty and the flag is 0.
        val showClock = time.isNotEmpty() && (currentTime < minOrderTimeStamp ||
                (currentTime in minOrderTimeStamp..maxOrderTimeStamp))
        return Pair(if (showClock) 1 else 0, time)
    }
}
