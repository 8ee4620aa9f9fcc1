package com.pelrolia.sdk.presentation.onboarding

import androidx.lifecycle.MutableLiveData
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel

/** The loyalty session for the app's logged-in user, and the home widget's banners for each kind of customer. */
class LoyaltyOnBoardingViewModel internal constructor(private val repo: LoyaltyOnBoardingRepository) : LoyaltyBaseViewModel() {

    /** Hands the app's login token to the loyalty auth; its answer (null on failure) follows, its tokens stay with the SDK. */
    fun callAuthApi(token: String?): MutableLiveData<AuthResponseModel?> {
        val liveData = MutableLiveData<AuthResponseModel?>()
        repo.callAuthApi(AuthRequestModel(token)).enqueue(object : NetworkCallback<AuthResponseModel>() {
            override fun onResponse(result: Result<AuthResponseModel>) {
liveData.postValue(if (result.isSuccessful()) result.getData() else null)
            }
        })
        return liveData
    }

    private fun widget() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getWidgetData()

    fun getBannerMediaType() = widget()?.mediaType

    fun getGuestPelroliaUserBanner() = widget()?.nonLoggedInImg

    fun getLoyaltyUserBanner() = widget()?.loggedInImg

    fun getNonPelroliaUserBanner() = widget()?.noPointsLoggedInImg

    fun getDormantUserBanner() = widget()?.dormantLoggedIn

    fun maxPopupCounter() = LoyaltyPrefManager.Instance.loyaltyPrefManager.getMaxPopUpCounter() ?: 0

    fun fireKFCNonLocationEvent() = FirebaseLoyaltyEvents.loyaltyNonLocationViewed()

    fun fireKFcEntryPointViewed(screen: String, entryPoint: String, points: Int) =
        FirebaseLoyaltyEvents.loyaltyEntryPointViewed(screen, entryPoint, points)

    fun fireLoyaltyWidgetShown(widgetType: String) = FirebaseLoyaltyEvents.loyaltyWidgetShown(widgetType)
}
