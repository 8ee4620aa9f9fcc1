package app.core.common.shared.support.util

import com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse

/**
 * The pre-order window from the order service's slots: the default day (epoch millis), its first
 * and last slot (epoch millis) and the slot length in minutes; zeros while no slots are known.
 */
class PreOrderSlot(response: SlotResponse?) {
    private val day = response?.date?.let { dates -> dates.firstOrNull { it.default } ?: dates.firstOrNull() }
    private val slots = day?.let { response?.slots?.get(it.value.toString()) }.orEmpty()
    private val times = slots.mapNotNull { it.value?.toLongOrNull() }

    fun getPreOrderDate(): Long = day?.value ?: 0L

    fun getPreOrderStartTime(): Long = times.firstOrNull() ?: 0L

    fun getPreOrderEndTime(): Long = times.lastOrNull() ?: 0L

    fun getPreOrderTimeSlot(): Int = if (times.size > 1) ((times[1] - times[0]) / 60000L).toInt() else 0

    /** The slot the order service marks as the default, else the first. */
    fun getDefaultTime(): Long = (slots.firstOrNull { it.default } ?: slots.firstOrNull())?.value?.toLongOrNull() ?: 0L
}
