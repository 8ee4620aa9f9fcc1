package app.core.common.shared.support.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse
import com.torlevex.api.listener.ResponseListener
import com.torlevex.api.repo.ResultCallback

/** The user's progressive coupon levels from the backend. */
class ProgressiveCouponRepository(val appComponent: AppComponent) {
    fun getUserId(): String? = appComponent.prefManager.getUserId()

    /** The levels for the user (and the cart amount, when given); nothing is posted on a failure. */
    fun getProgressiveCoupons(userId: String, cartAmount: Float? = null): LiveData<ProgressiveCouponResponse> {
        val liveData = MutableLiveData<ProgressiveCouponResponse>()
        appComponent.apiClient.getProgressiveCoupons(userId, cartAmount)
            .enqueue(ResultCallback(ResponseListener { if (it.isSuccessful) liveData.postValue(it.data) }))
        return liveData
    }
}
