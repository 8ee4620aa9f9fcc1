package com.pelrolia.sdk.domain.use_case.profile

import androidx.lifecycle.MutableLiveData
import com.pelrolia.sdk.common.base_response.Event
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse
import com.pelrolia.sdk.common.base_response.Result
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager
import com.pelrolia.sdk.data.remote.NetworkCallback
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.pelrolia.sdk.domain.model.member.response.member.ExtraPointsModelResponse
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import com.pelrolia.sdk.domain.repository.LoyaltyMemberRepositry

/**
 * Member details keep the points balance and the member's id and name in the preferences, where
 * the screens read them.
 */
class LoyaltyMemberProfileUseCase internal constructor(private val repo: LoyaltyMemberRepositry) {

    fun callMemberDetailsApi(failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<LoyaltyMemberDetailModel?> {
        val liveData = MutableLiveData<LoyaltyMemberDetailModel?>()
        repo.getMemberDetails().enqueue(object : NetworkCallback<LoyaltyMemberDetailModel>() {
            override fun onResponse(result: Result<LoyaltyMemberDetailModel>) {
                if (result.isSuccessful()) {
                    with(LoyaltyPrefManager.Instance.loyaltyPrefManager) {
                        saveRewardsPoints(result.getData()?.pointMetrics?.pointBalance ?: 0)
                        saveLoyaltyUserId(result.getData()?.id)
                        saveUserName(result.getData()?.firstName)
                        setIsPelroliaUser(true)
                    }
                    liveData.postValue(result.getData())
                } else {
                    failure.postValue(Event(result.pelroliaFailureResponse.apply { API_TYPE = 105 }))
                }
            }
        })
        return liveData
    }

    fun callAmrExtraPointsApi(model: ExtraPointsModel, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<ExtraPointsModelResponse?> {
        val liveData = MutableLiveData<ExtraPointsModelResponse?>()
        repo.getExtraPointsApi(model).enqueue(object : NetworkCallback<ExtraPointsModelResponse>() {
            override fun onResponse(result: Result<ExtraPointsModelResponse>) {
                if (result.isSuccessful()) liveData.postValue(result.getData())
                else failure.postValue(Event(result.pelroliaFailureResponse))
            }
        })
        return liveData
    }

    fun callAddNumberApi(request: LoyaltyAddNumberRequest, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<LoyaltyMemberDetailModel?> {
        val liveData = MutableLiveData<LoyaltyMemberDetailModel?>()
        repo.addNumberApi(request).enqueue(object : NetworkCallback<LoyaltyMemberDetailModel>() {
            override fun onResponse(result: Result<LoyaltyMemberDetailModel>) {
                if (result.isSuccessful()) liveData.postValue(result.getData())
                else failure.postValue(Event(result.pelroliaFailureResponse))
            }
        })
        return liveData
    }

    fun updateMemberProfile(request: LoyaltyUpdateProfileRequestModel, failure: MutableLiveData<Event<PelroliaFailureResponse>>): MutableLiveData<LoyaltyMemberDetailModel?> {
        val liveData = MutableLiveData<LoyaltyMemberDetailModel?>()
        repo.updateMemberProfile(request).enqueue(object : NetworkCallback<LoyaltyMemberDetailModel>() {
            override fun onResponse(result: Result<LoyaltyMemberDetailModel>) {
                if (result.isSuccessful()) liveData.postValue(result.getData())
                else failure.postValue(Event(result.pelroliaFailureResponse))
            }
        })
        return liveData
    }
}
