/*
 * Implements LoyaltyOnBoardingRepository by forwarding authentication and member-registration
 * requests to LoyaltyService and returning its ApiCall objects as they are. Neither method changes
 * the request model or inspects the response. The results are typed as BaseResponse of
 * AuthResponseModel and of LoyaltyMemberDetailModel.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository
import app.core.common.shared.support.util.ApiCall

class LoyaltyOnBoardingRepositoryImpl(private val api: LoyaltyService) : LoyaltyOnBoardingRepository {
    override fun callAuthApi(
        authRequestModel: AuthRequestModel
    ): ApiCall<BaseResponse<AuthResponseModel>> {
        return api.callAuthApi(authRequestModel)
    }

    override fun registerMember(
        memberRegisterRequestModel: LoyaltyMemberRegisterRequestModel
    ): ApiCall<BaseResponse<LoyaltyMemberDetailModel>> {
        return api.registerMember(memberRegisterRequestModel)

    }
}
