package app.core.common.shared.support.util

import com.torlevex.api.model.homeresponse.Medium
import com.torlevex.api.model.homeresponse.Product

/**
 * Puts the personalized items of a home widget in front of the widget's own. The personalized
 * ones are marked with sequence -9999, so the next merge can take them out again first.
 */
object RewardFilterHelper {

    const val PERSONALIZED_SEQUENCE = -9999

    /** The personalized items of one widget type (banners or products), marked as such. */
    @JvmStatic
    fun parseRewards(rewards: List<*>): List<Any> = rewards.filterNotNull().onEach {
        when (it) {
            is Medium -> it.sequence = PERSONALIZED_SEQUENCE
            is Product -> it.sequence = PERSONALIZED_SEQUENCE
        }
    }

    /** The personalized items of the widget's item type first, then the widget's own items. */
    inline fun <reified T> mergeRewards(items: List<T>, rewards: List<Any>): ArrayList<T> {
        val merged = ArrayList<T>(rewards.filterIsInstance<T>())
        merged.addAll(items)
        return merged
    }
}
