/*
 * Supplies the offer-detail screen: offer and transaction details arrive from ConfigUseCase as
 * LiveData of Event, while the order-status steps are built and returned at once.
 */
package com.pelrolia.sdk.presentation.all_offer.offer_detail.viewmodel

import android.content.Context
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.domain.model.offerDetails.OrderStatusModel
import com.pelrolia.sdk.domain.model.offerDetails.TransactionModel
import com.pelrolia.sdk.domain.model.reward_banner.SuperDeal
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel
import androidx.lifecycle.MutableLiveData

/**
 * This forwards to ConfigUseCase. The observable calls pass the base class's
 * pelroliaFailureResponseLiveData, so failures go there as well as into the returned data.
 */
internal class OfferDetailViewModel(
    private val configUseCase: ConfigUseCase
) : LoyaltyBaseViewModel() {

    fun getOfferDetailsData(
        brandName: String,
        countryName: String,
        type: String,
        page: String,
        pageIndex: Int,
        couponCode: String
    ): MutableLiveData<Event<SuperDeal>> {
        // Returns the use case's LiveData as it is, so callers observe it directly and this view
        // model stores nothing.
        return configUseCase.getOfferDetailsData(
            brandName, countryName, type, page,pageIndex, couponCode, pelroliaFailureResponseLiveData
        )
    }

    /**
     * Unlike the other two calls, this one is synchronous: it returns the list at once, may return
     * null, and passes its nullable start and end order values straight to
     * generateOrderStatusList.
     */
    fun getOrderStatusList(context: Context, startOrder : Int?, endOrder : Int?) : MutableList<OrderStatusModel>?{
        return configUseCase.generateOrderStatusList(context, startOrder, endOrder)
    }

    fun getTransactionDetails(): MutableLiveData<Event<TransactionModel>> {
        return configUseCase.getTransactionDetails(pelroliaFailureResponseLiveData)
    }
}
