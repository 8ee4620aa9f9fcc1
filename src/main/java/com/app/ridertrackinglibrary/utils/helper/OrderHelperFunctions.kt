package com.app.ridertrackinglibrary.utils.helper

import com.app.ridertrackinglibrary.entity.ArrivalStatus
import com.app.ridertrackinglibrary.utils.DateTimeUtil

object OrderHelperFunctions {

    /**
     * Minutes from the order's creation to its delivery; 0 when either time can't be read.
     */
    fun calculateOrderDeliveryTimeTaken(posCreatedAtDate: String, payloadUpdateTime: String): Int {
        val created = DateTimeUtil.convertToLocalTimestamp(posCreatedAtDate)
        val delivered = DateTimeUtil.convertToLocalTimestamp(payloadUpdateTime)
        if (created == 0L || delivered == 0L) return 0
        return DateTimeUtil.getMinutesDifference(created, delivered).toInt()
    }

    /**
     * Judges a delivered order against its promise (promise minutes, buffer minutes): before the
     * promise, within the buffer, or late; with the minutes it took.
     */
    fun calculateOrderArrivalInfo(
        posCreatedAtDate: String,
        payloadUpdateTime: String,
        preBufforderTimePair: Pair<Int, Int>
    ): Pair<ArrivalStatus, Int> {
        if (DateTimeUtil.convertToLocalTimestamp(posCreatedAtDate) == 0L ||
            DateTimeUtil.convertToLocalTimestamp(payloadUpdateTime) == 0L
        ) return ArrivalStatus.ELSE to 0
        val taken = calculateOrderDeliveryTimeTaken(posCreatedAtDate, payloadUpdateTime)
        return arrivalStatus(taken.toLong(), preBufforderTimePair) to taken
    }

    /**
     * Judges a running order from its creation time and the rider's ETA in minutes; the ETA is
     * given the ALMP buffer before it counts as late.
     */
    fun checkETATimeForOnTimeDelayBefore(
        orderCreatedAt: String,
        eta: Int,
        almpBufferTime: Int,
        PreBuffOrderTimePair: Pair<Int, Int>?
    ) = checkETATimeForOnTimeDelayBefore(DateTimeUtil.convertToLocalTimestamp(orderCreatedAt), eta, almpBufferTime, PreBuffOrderTimePair)

    fun checkETATimeForOnTimeDelayBefore(
        created: Long,
        eta: Int,
        almpBufferTime: Int,
        PreBuffOrderTimePair: Pair<Int, Int>?
    ): ArrivalStatus {
        if (created == 0L || PreBuffOrderTimePair == null) return ArrivalStatus.ELSE
        val expectedMinutes = DateTimeUtil.getMinutesDifference(created, System.currentTimeMillis()) + eta - almpBufferTime
        return arrivalStatus(expectedMinutes, PreBuffOrderTimePair)
    }

    private fun arrivalStatus(minutes: Long, promise: Pair<Int, Int>) = when {
        minutes < promise.first -> ArrivalStatus.BEFORE_TIME
        minutes <= promise.first + promise.second -> ArrivalStatus.ON_TIME
        else -> ArrivalStatus.DELAYED
    }
}
