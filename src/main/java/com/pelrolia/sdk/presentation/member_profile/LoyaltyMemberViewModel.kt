package com.pelrolia.sdk.presentation.member_profile

import com.pelrolia.sdk.common.treasure_data_loyalty.LoyaltyTreasureDataEvents
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel

class LoyaltyMemberViewModel(private val useCase: LoyaltyMemberProfileUseCase) : LoyaltyBaseViewModel() {

    fun callMemberDetailsApi() = useCase.callMemberDetailsApi(pelroliaFailureResponseLiveData)

    fun callAmrExtraPointsApi(model: ExtraPointsModel) = useCase.callAmrExtraPointsApi(model, pelroliaFailureResponseLiveData)

    fun fireRefreshAlertEvent(isPointInsufficient: Boolean) {
        LoyaltyTreasureDataEvents.trackLoyaltyInlineAlertEvent(
            if (isPointInsufficient) "InsufficientBalanceAlert" else "MemberApiFailureAlert", "ClickedRefresh"
        )
    }

    fun callAddNumberApi(request: LoyaltyAddNumberRequest) = useCase.callAddNumberApi(request, pelroliaFailureResponseLiveData)

    fun updateMemberProfile(request: LoyaltyUpdateProfileRequestModel) = useCase.updateMemberProfile(request, pelroliaFailureResponseLiveData)
}
