package app.core.common.shared.support.util

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.torlevex.api.db.entity.rating.RatingFeedback
import com.torlevex.api.model.base.Result
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.repo.FeedBackADPRepo

/** Sends the user's rating of an order, with the picked reason and the description. */
class FeedbackViewModel : ViewModel() {
    private val appComponent = AppComponent.getInstance()

    /** The feedback's analytics event (fromRiderTracking tells where it was given). */
    fun trackFeedback(rating: Int, description: String, reason: String, orderRef: String?, fromRiderTracking: Boolean) =
        logFeedbackSubmitted(rating, description, reason, orderRef, fromRiderTracking)

    /** Sends the rating of the history's order, or else of the given order; the backend's answer comes back. */
    fun postFeedback(rating: Int, description: String, reason: String, orderHistoryList: OrderHistoryList?, orderInfo: OrderInfo?,
                     fromRiderTracking: Boolean): LiveData<Result<JsonObject>> =
        submitFeedback(rating, description, reason, orderHistoryList, orderInfo, fromRiderTracking)

    /** The same, where the stars may be left out (a written feedback only). */
    fun submitFeedback(rating: Int?, description: String, reason: String, orderHistoryList: OrderHistoryList?, orderInfo: OrderInfo?,
                       fromRiderTracking: Boolean): LiveData<Result<JsonObject>> {
        val liveData = MutableLiveData<Result<JsonObject>>()
        val body = HashMap<String, Any>()
        body["orderId"] = orderHistoryList?.id ?: orderInfo?.orderId ?: orderInfo?.id ?: ""
        body["rating"] = rating ?: 0
        body["comment"] = description
        body["reasons"] = if (reason.isEmpty()) emptyList<String>() else listOf(reason)
        body["source"] = if (fromRiderTracking) "RIDER_TRACKING" else "FEEDBACK"
        FeedBackADPRepo(appComponent.apiClient).postFeedback(body) { liveData.postValue(it) }
        return liveData
    }

    /** The rating and feedback stored on this device for the order. */
    fun getRatingFeedback(orderId: String?): LiveData<RatingFeedback> = appComponent.dbManager.ratingFeedbackDao.getRatingFeedback(orderId)

    /** Stores the order's rating and feedback state on this device. */
    fun saveRatingFeedback(ratingFeedback: RatingFeedback) {
        Thread { appComponent.dbManager.ratingFeedbackDao.insert(ratingFeedback) }.start()
    }

    /** The answer given in the dialog that follows a rating. */
    fun logRatingDialogAction(rating: Int, action: String, screenName: String) {
        val bundle = Bundle()
        bundle.putString("EventCategory", "RatingDialog")
        bundle.putString("EventAction", action)
        bundle.putInt("Rating", rating)
        AnalyticsEvents.sendEvent(bundle, "RatingDialog", screenName)
    }

    companion object {
        /** The feedback's analytics event (fromRiderTracking tells where it was given). */
        @JvmStatic
        fun logFeedbackSubmitted(rating: Int, description: String, reason: String, orderRef: String?, fromRiderTracking: Boolean) {
            val bundle = Bundle()
            bundle.putString("EventCategory", "Feedback")
            bundle.putString("EventAction", reason)
            bundle.putString("EventLabel", orderRef)
            bundle.putInt("Rating", rating)
            bundle.putBoolean("DescriptionGiven", description.isNotEmpty())
            AnalyticsEvents.sendEvent(bundle, "Feedback", if (fromRiderTracking) "RiderTracking" else "Feedback")
        }
    }
}
