package com.sydevan.me.riderTracking.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.core.common.shared.support.util.FeedbackViewModel
import com.google.gson.JsonObject
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.db.entity.rating.RatingFeedback
import com.torlevex.api.model.base.Event
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderHistoryList

/** The delivered-order screen's rating and feedback: the feedback form's calls, each answer handed on once. */
class RiderTrackingFeedbackViewModel : ViewModel() {
    private val feedbackViewModel = FeedbackViewModel()

    val language: String get() = PrefManager.getLanguage()

    fun getFeedbackStatus(orderId: String?): LiveData<Event<RatingFeedback>> =
        events(feedbackViewModel.getRatingFeedback(orderId))

    fun saveFeedback(feedback: RatingFeedback?) {
        if (feedback != null) feedbackViewModel.saveRatingFeedback(feedback)
    }

    fun trackFeedbackEvent(rating: Int, description: String, reason: String, orderRef: String?, fromRiderTracking: Boolean) =
        FeedbackViewModel.logFeedbackSubmitted(rating, description, reason, orderRef, fromRiderTracking)

    fun submitFeedback(rating: Int?, description: String, reason: String, orderHistoryList: OrderHistoryList?, orderInfo: OrderInfo?,
                       fromRiderTracking: Boolean): LiveData<Event<Result<JsonObject>>> =
        events(feedbackViewModel.submitFeedback(rating, description, reason, orderHistoryList, orderInfo, fromRiderTracking))

    private fun <T> events(source: LiveData<T>): LiveData<Event<T>> =
        MediatorLiveData<Event<T>>().apply { addSource(source) { value = Event(it) } }

    /** The stars alone, sent as the order's rating. */
    fun rateOrder(rating: Int, orderInfo: OrderInfo?) = submitFeedback(rating, "", "", null, orderInfo, true)
}
