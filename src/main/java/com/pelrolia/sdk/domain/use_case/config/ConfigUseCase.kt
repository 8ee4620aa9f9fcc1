/*
 * Wraps the config repository's callback-based calls in LiveData and builds a local list of
 * order-status rows. Each network method creates a new MutableLiveData, enqueues the repository
 * call with a NetworkCallback and returns that LiveData, which is filled only when the callback
 * runs. On success the data is set on it; on failure the PelroliaFailureResponse is posted,
 * wrapped in an Event, to the caller's failure LiveData instead. The config and banner calls also
 * store successful data in LoyaltyPrefManager.
 */
package com.pelrolia.sdk.domain.use_case.config

import android.content.Context
import com.pelrolia.sdk.R
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse
import com.pelrolia.sdk.domain.model.offerDetails.OrderStatusModel
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.repository.LoyaltyConfigRepositry
import androidx.lifecycle.MutableLiveData

class ConfigUseCase internal constructor(
   private val repo:LoyaltyConfigRepositry
) {

    fun callConfigApi(brandName: String, countryName: String,pelroliaFailureResponseLiveData : MutableLiveData<Event<PelroliaFailureResponse>> ): MutableLiveData<LoyaltyConfigResponse> {
        val liveData:MutableLiveData<LoyaltyConfigResponse> = MutableLiveData()
        // uppercase() is locale-independent, so "abc" is sent as "ABC".
        repo.callPelroliaConfig(brandName,countryName.uppercase()).enqueue(object : NetworkCallback<LoyaltyConfigResponse>() {
            override fun onResponse(result: Result<LoyaltyConfigResponse>) {
                if (result.isSuccessful()) {
                    // Assigning value directly is allowed only on the main thread, while the
                    // failure branch uses postValue, which works from any thread.
                    liveData.value= result.getData()
                    // Active observers are notified by the assignment above before this save runs,
                    // so they cannot yet read the config from preferences.
                    LoyaltyPrefManager.Instance.loyaltyPrefManager.saveConfigData(result.getData())
                } else {
                    pelroliaFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return liveData

    }

    /**
     * Unlike callConfigApi, preferences are written before the LiveData is set, and the result is
     * wrapped in an Event.
     */
    fun callConfigBannerApi(brandName: String, countryName: String,type:String,page:String,pelroliaFailureResponseLiveData : MutableLiveData<Event<PelroliaFailureResponse>> ): MutableLiveData<Event<RewardBannerResponse>> {
        val liveData: MutableLiveData<Event<RewardBannerResponse>> = MutableLiveData()
        repo.callLoyaltyConfigBanner(brandName,countryName.uppercase(),type,page).enqueue(object : NetworkCallback<RewardBannerResponse>() {
            override fun onResponse(result: Result<RewardBannerResponse>) {
                if (result.isSuccessful()) {
                    with(LoyaltyPrefManager.Instance.loyaltyPrefManager) {
                        saveHowItWorkData(result.getData())
                        saveVouherPopUPData(result.data)
                    }
                    liveData.value= Event(result.getData())
                } else {
                    pelroliaFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return liveData

    }

    /**
     * Example: a total of 3 with 1 redeemed gives three rows titled with the order_with_number
     * string and 1, 2, 3, with only the first marked redeemed.
     */
    fun generateOrderStatusList(
        context:Context,
        totalLoyaltyPoints: Int?,
        redeemLoyaltyPoints:Int?
    ): MutableList<OrderStatusModel> {
        val orderStatusList = mutableListOf<OrderStatusModel>()
        // A null total becomes 0, and 0 or a negative total gives an empty range and so an empty
        // list.
        val order: Int = totalLoyaltyPoints ?: 0

        for (i in 0 until order) {
            // A null redeemed count leaves every row unredeemed, and a count at or above the total
            // marks all rows redeemed.
            val isRedeem = redeemLoyaltyPoints != null && i < redeemLoyaltyPoints
            // Numbers are 1-based and joined to the localized label by one space.
            val title = String.format("%s %s", context.getString(R.string.order_with_number), i + 1)
            orderStatusList.add(OrderStatusModel(title, isRedeem))
        }
        return orderStatusList
    }

    /**
     * couponCode goes to the repository as couponId, and countryName is the only argument changed,
     * by uppercasing.
     */
    fun getOfferDetailsData(brandName: String, countryName: String, type:String, page:String, id:Int,couponCode : String,pelroliaFailureResponseLiveData : MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<SuperDeal>> {
        val liveData:MutableLiveData<Event<SuperDeal>> = MutableLiveData()
        repo.getOfferDetailsData(brandName,countryName.uppercase(),type,page,id,couponCode).enqueue(object : NetworkCallback<SuperDeal>() {
            override fun onResponse(result: Result<SuperDeal>) {
                if (result.isSuccessful()) {
                    liveData.value= Event(result.getData())
                } else {
                    pelroliaFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return liveData
    }

    fun getTransactionDetails(pelroliaFailureResponseLiveData: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<Event<TransactionModel>> {
        val liveData:MutableLiveData<Event<TransactionModel>> = MutableLiveData()
        repo.getTransactionDetails().enqueue(object : NetworkCallback<TransactionModel>() {
            override fun onResponse(result: Result<TransactionModel>) {
                if (result.isSuccessful()) {
                    liveData.value= Event(result.getData())
                } else {
                    pelroliaFailureResponseLiveData.postValue(Event(result.pelroliaFailureResponse))
                }
            }
        })
        return liveData
    }

  }
