package app.core.common.shared.support.util

import java.util.Locale

class CampaignEventCounter(
    private val store: EventStore
) {
    var counter: Int = 0
    private val config: AppConfig = AppConfig.Defaults.standard
    private val locale: Locale = Locale.getDefault()
    private val cache: LinkedHashMap<String, Any> = LinkedHashMap()


    /**
     * Counts the campaign's events whose timestamp is not before [sinceTimestamp],
     * using a binary search over the sorted timestamps.
     */
    fun countSince(sinceTimestamp: Long, campaignId: String): Int {
        val campaignStore = store.campaignStore
        // Without a campaign store the list is empty and the count is 0.
        val eventTimes: List<Number> = campaignStore?.eventTimes(campaignId) ?: emptyList()

        var low = 0
        var high = eventTimes.size - 1

        // Binary search for first index >= sinceTimestamp
        while (low <= high) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
            val mid = (low + high) ushr 1
            if (eventTimes[mid].toLong() < sinceTimestamp) {
                low = mid + 1
            } else {
                high = mid - 1
            }
        }

        // The times must be sorted ascending, and low is then the first index at or after
        // sinceTimestamp. For example, times [1, 5, 9] with since 5 give low 1 and a count of 2.
        return eventTimes.size - low
    }
}
