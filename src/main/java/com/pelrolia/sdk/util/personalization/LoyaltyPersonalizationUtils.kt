/*
 * Builds and merges the loyalty home widgets that carry personalised content. Gson parses JSON
 * strings into lists or BaseResponse payloads and turns errors into empty results. Banner deals
 * and rewards are wrapped into widgets of type 7 and 6. parseLoyaltyAdapterData then folds the
 * deals and rewards from its CTData and firebaseData arguments into the cached adapter list in
 * place. Personalised items are tagged with PERSONALIZATION_SEQ, so each merge strips the previous
 * batch before adding the fresh one and keeps one copy per id.
 */
package com.pelrolia.sdk.util.personalization

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelrolia.sdk.domain.model.LoyaltyHomeWidget
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerLocalizedData
import com.pelrolia.sdk.domain.model.reward_banner.RewardHome
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardsData
import com.pelrolia.sdk.domain.model.reward_offer.Reward
import com.pelrolia.sdk.domain.model.reward_offer.RewardData
import com.torlevex.api.model.base.BaseResponse

internal object LoyaltyPersonalizationUtils {

    // Sequence value that marks personalised banners and rewards
    const val PERSONALIZATION_SEQ = -9999

    /**
     * Builds the runtime type List<clazz> so that Gson deserializes the elements as clazz. A null
     * input, or JSON that reads as null, makes Gson return null, which becomes an empty list; any
     * parse exception also becomes an empty list.
     */
    fun <T> parseListResponse(jsonString: String?, clazz: Class<T>): List<T> {
        return try {
            val type = TypeToken.getParameterized(List::class.java, clazz).type
            Gson().fromJson<List<T>>(jsonString, type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Parses a BaseResponse parameterized with clazz and returns only its data. Null input,
     * missing data and any exception all give null, so callers cannot tell these cases apart.
     */
    fun <T> parseResponse(jsonString: String?, clazz: Class<T>): T? {
        return try {
            val type = TypeToken.getParameterized(BaseResponse::class.java, clazz).type
            Gson().fromJson<BaseResponse<T>>(jsonString, type)?.data
        } catch (e: Exception) {
            null
        }
    }

    fun parseLoyaltyBanners(superDeals: List<SuperDeal>?, seqNo: Int): LoyaltyHomeWidget {
        val rewardHome = RewardHome().apply {
            this.superDeals = superDeals
        }
        val data = RewardBannerLocalizedData(rewardHome, LoyaltyFaqList(), VoucherPopUp(emptyList(), null, null))
        // parseLoyaltyAdapterData never writes a type-7 or type-6 widget into a slot, so these
        // wrappers only supply items to merge.
        return LoyaltyHomeWidget(7, data, seqNo)
    }

    fun parseLoyaltyRewards(rewards: List<Reward>?, seqNo: Int): LoyaltyHomeWidget {
        val data = LoyaltyRewardOfferResponse(null, rewards, null, null, null, false)
        return LoyaltyHomeWidget(6, data, seqNo)
    }

    // New items come first, so they win over cached items with the same id
    private inline fun <T> mergeById(
        cached: List<T>,
        new: List<T>,
        getId: (T) -> Any?
    ): List<T> {
        // distinctBy keeps the first item per key, so the order is new items, then the cached ones
        // that remain. For example, cached [A1, B2] and new [B2', C3] give [B2', C3, A1]. A null
        // id counts as one key, so only one null-id item survives.
        return (new + cached)
            .distinctBy(getId)
    }

    // Merges personalised banners and rewards into the cached adapter widgets
    fun parseLoyaltyAdapterData(
        adapterOldData: ArrayList<LoyaltyHomeWidget>,
        loyaltyHomeWidget: LoyaltyHomeWidget,
        firebaseData: LoyaltyHomeWidget?,
        CTData: LoyaltyHomeWidget?,
    ): ArrayList<LoyaltyHomeWidget> {

        // The cached list is indexed by widget type. Any other widget replaces the slot matching
        // its type, and a type at or beyond the list size is ignored.
        if (loyaltyHomeWidget.widgetType != 7 &&
            loyaltyHomeWidget.widgetType != 6 &&
            loyaltyHomeWidget.widgetType < adapterOldData.size
        ) {
            adapterOldData[loyaltyHomeWidget.widgetType] = loyaltyHomeWidget
        }

        // Slots are only replaced with set and never added or removed, so the list size stays
        // fixed while iterating.
        adapterOldData.forEachIndexed { index, widget ->
            when (widget.widgetType) {
                0 -> {
                    // This reads slot 0 whatever the current index is. If its data is not a banner
                    // payload, the whole function returns at once and skips the later slots.
                    val adapterWidget = adapterOldData.getOrNull(0) ?: return adapterOldData
                    val rewardBanner = adapterWidget.widgetData as? RewardBannerLocalizedData
                        ?: return adapterOldData
                    val oldBanners = rewardBanner.rewardHome?.superDeals?.filter { deal ->
                        deal.sequence != PERSONALIZATION_SEQ
                    } ?: emptyList()
                    // onEach tags the CTData deals themselves, so the caller's objects change. For
                    // example, old [id 5 seq 1, id 8 seq -9999] with fetched [id 8, id 0 campaign
                    // 12] keeps old [5] and merges to [8, campaign 12, 5].
                    val newFetched = (CTData?.widgetData as? RewardBannerLocalizedData)?.rewardHome?.superDeals?.onEach {
                        it.sequence = PERSONALIZATION_SEQ
                    } ?: emptyList()
                    rewardBanner.rewardHome?.apply {
                        // A deal whose id is 0 is keyed by campaignId instead.
                        this.superDeals = mergeById(oldBanners, newFetched) { deal ->
                            if (deal.id == 0) deal.campaignId else deal.id
                        }
                    }
                    adapterWidget.widgetData = rewardBanner
                    adapterOldData[0] = adapterWidget

                }

                3, 4 -> {
                    val adapterWidget = adapterOldData.getOrNull(widget.widgetType)
                        ?: return adapterOldData
                    if (adapterWidget.widgetData is LoyaltyRewardsData) {
                        (((adapterWidget.widgetData) as LoyaltyRewardsData).rewardData)?.takeIf { it.isNotEmpty() }
                            ?.forEach {
                                // Only REGULAR_REWARD entries, matched ignoring case, take
                                // personalised rewards. Earlier personalised rewards are dropped
                                // first, so repeated calls do not pile up.
                                if (it.type.equals("REGULAR_REWARD", true)
                                ) {
                                    val oldRewards = it.rewardList?.filter {
                                        it?.sequence != PERSONALIZATION_SEQ
                                    }.orEmpty()

                                    // Rewards from firebaseData are tagged in place. When
                                    // firebaseData is missing or not an offer response, nothing is
                                    // added and the previous personalised rewards are simply
                                    // removed.
                                    val newFetched = (firebaseData?.widgetData as? LoyaltyRewardOfferResponse)?.rewards?.onEach {
                                        it?.sequence = PERSONALIZATION_SEQ
                                    }.orEmpty()

                                    val mergedList = mergeById(oldRewards, newFetched) { reward ->
                                        reward?.id
                                    }

                                    (adapterWidget.widgetData as LoyaltyRewardsData).rewardData?.forEach { rewardData ->
                                        if (rewardData.type.equals("REGULAR_REWARD", true)
                                        ) {
                                            // The merged list is written to every REGULAR_REWARD
                                            // entry in this widget.
                                            rewardData.rewardList = mergedList

                                        }

                                    }
                                }
                            }
                    }
                    adapterOldData[widget.widgetType] = adapterWidget

                }

                else -> {
                    // Other slots are replaced only when their index equals the incoming widget's
                    // type, the same rule as the first step.
                    if (index == loyaltyHomeWidget.widgetType &&
                        loyaltyHomeWidget.widgetType != 7 &&
                        loyaltyHomeWidget.widgetType != 6
                    ) {
                        adapterOldData[index] = loyaltyHomeWidget
                    }
                }
            }
        }

        return adapterOldData

    }
}
