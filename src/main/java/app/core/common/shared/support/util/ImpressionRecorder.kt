package app.core.common.shared.support.util

import android.content.Context
import java.util.concurrent.Callable

/**
 * Records one impression: the in-memory count and timestamp list, the persisted timestamp list,
 * the per-campaign counts and the shown total.
 */
class ImpressionRecorder(
    val store: CampaignStore2,
    val campaignId: String,
    val context: Context
) : Callable<Any?> {
    override fun call(): Any? {
        // record the impression and store campaign counts
        val counter = store.counter
        counter.impressionCount++
        val now = counter.clock.now()
        counter.impressionsByCampaign.getOrPut(campaignId) { ArrayList() }.add(now)
        val impressionStore = counter.storage.impressionStore
        if (impressionStore != null) {
            val impressions = impressionStore.getImpressions(campaignId).toMutableList()
            impressions.add(now)
            // The whole list is rewritten comma-joined under a per-campaign key.
            impressionStore.keyValueStore.put("__impressions_$campaignId", impressions.joinToString(","))
        }
        val counts = store.getInAppCounts(campaignId)
        counts[0]++
        counts[1]++
        val countsPrefsName = store.namespacedKey(CampaignStore2.storageKey("counts_per_inapp", store.keySuffix))
        val editor = PreferenceStore.getPreferences(store.context, countsPrefsName).edit()
        // Both counters are stored together as "a,b", so 3 and 7 become "4,8".
        editor.putString(campaignId, "${counts[0]},${counts[1]}")
        PreferenceStore.persist(editor)
        val shownCount = store.getIntValue(0, CampaignStore2.storageKey("istc_inapp", store.keySuffix))
        val shownKey = store.namespacedKey(CampaignStore2.storageKey("istc_inapp", store.keySuffix))
        PreferenceStore.putInt(context, shownCount + 1, shownKey)
        return null
    }
}
