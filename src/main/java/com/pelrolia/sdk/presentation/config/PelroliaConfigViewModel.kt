/*
 * A ViewModel that hands config and banner requests to ConfigUseCase and returns the use case's
 * LiveData for the screen to observe. It passes the inherited pelroliaFailureResponseLiveData each
 * time, so failures from both calls reach one shared stream. It also logs the support and terms
 * taps to Firebase and Treasure Data. The remaining getters read cached data straight from the
 * LoyaltyPrefManager singleton.
 */
package com.pelrolia.sdk.presentation.config

import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.config.Walkthrough
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel
import androidx.lifecycle.MutableLiveData

open class PelroliaConfigViewModel(private val configUseCase: ConfigUseCase) :
    LoyaltyBaseViewModel() {

    fun callConfigApi(brandName: String, countryName: String): MutableLiveData<LoyaltyConfigResponse> {
        // The caller observes the returned LiveData for success; errors go to the shared failure
        // LiveData.
        return configUseCase.callConfigApi(brandName, countryName, pelroliaFailureResponseLiveData)
    }

    fun callConfigBannerApi(
        brandName: String,
        countryName: String,
        type: String,
        page: String
    ): MutableLiveData<Event<RewardBannerResponse>>{
        return configUseCase.callConfigBannerApi(
            brandName,
            countryName,
            type,
            page
        , pelroliaFailureResponseLiveData)
    }

    /*firing the call Support clicked event */
    fun fireCallSupport() {
        FirebaseLoyaltyEvents.loyaltyCallSupportClicked()
        // Each tap is sent to both trackers, the Treasure Data one under a fixed event name.
        LoyaltyTreasureDataEvents.trackLoyaltyClickedTermsAndCallEvent("ClickedKFCLoyaltyHomeCallSupport")
    }


    /*firing the Terms Clicked */
    fun fireLoyaltyTermsClicked(){
        FirebaseLoyaltyEvents.loyaltyTermsClicked()
        LoyaltyTreasureDataEvents.trackLoyaltyClickedTermsAndCallEvent("ClickedKFCLoyaltyHomeTerms")

    }

    fun getCouponTyeTagList(language: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        // A null tag list yields an empty map.
        LoyaltyPrefManager.Instance.loyaltyPrefManager.couponTypeTagList?.let {
            for (item in it) {
                // An item whose value is null is skipped for every language, even when only
                // valueAr would be used.
                item.value?.let {
                    // "En" matches in any case. For an item named x with value A and null valueAr,
                    // language "en" maps x to A and any other language maps x to "". A repeated
                    // name keeps the last item's text.
                    hashMap[item.name] =
                        if (language.equals("En", true)) item.value ?: "" else item.valueAr ?: ""
                }
            }
        }
        return hashMap
    }

    fun getVoucherPopUpData(): VoucherPopUp? {
        // Nothing is fetched here; it returns whatever the pref manager holds, which may be null.
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.voucherPopData
    }

    fun getLoyaltyWalkthrough(): Walkthrough? {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getWalkthroughData()
    }

    fun getHowItWorkData(): LoyaltyFaqList? {
        return LoyaltyPrefManager.Instance.loyaltyPrefManager.getHowItWorkData()
    }


}
