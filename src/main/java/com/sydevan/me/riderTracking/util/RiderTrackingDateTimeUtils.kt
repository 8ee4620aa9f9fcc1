package com.sydevan.me.riderTracking.util

import app.core.common.shared.support.util.DateFormatter

object RiderTrackingDateTimeUtils {
    /** When the order was delivered, as "05 Mar 2024, 07:30 PM". */
    @JvmStatic
    fun getOrderDeliveredTimeFormattingString(time: Long): String? = DateFormatter.formatDate(time, "dd MMM yyyy, hh:mm a")
}
