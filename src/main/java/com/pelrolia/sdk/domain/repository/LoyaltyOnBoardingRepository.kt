/*
 * Declares the two onboarding calls. Registering a member answers with the same
 * LoyaltyMemberDetailModel the member repository uses. Authenticating with an AuthRequestModel
 * answers with an AuthResponseModel. Both results come wrapped in a BaseResponse inside an
 * ApiCall.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel
import app.core.common.shared.support.util.ApiCall

internal interface LoyaltyOnBoardingRepository {
    fun registerMember(
        loyaltyMemberRegisterRequestModel: LoyaltyMemberRegisterRequestModel,
    ): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>

    fun callAuthApi(
        requestModel: AuthRequestModel,
    ): ApiCall<BaseResponse<AuthResponseModel>>
}
