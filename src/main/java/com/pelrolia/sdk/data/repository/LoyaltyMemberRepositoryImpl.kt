/*
 * Implements LoyaltyMemberRepositry as a thin pass-through. Each of the four methods forwards its
 * arguments, if it has any, to one LoyaltyService call and returns that ApiCall with no mapping or
 * caching. Adding a number, reading extra points, fetching member details and updating the profile
 * all reach the service through the single api instance injected in the constructor.
 */
package com.pelrolia.sdk.data.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.data.LoyaltyService
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.pelrolia.sdk.domain.model.member.response.member.ExtraPointsModelResponse
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import com.pelrolia.sdk.domain.repository.LoyaltyMemberRepositry
import app.core.common.shared.support.util.ApiCall

class LoyaltyMemberRepositoryImpl(private val api: LoyaltyService): LoyaltyMemberRepositry{
    override fun addNumberApi(requestModel: LoyaltyAddNumberRequest): ApiCall<BaseResponse<LoyaltyMemberDetailModel>> {
        return api.callAddNumberApi(requestModel)
    }

    /**
     * Forwards to the service method getAmrExtraPoints, whose name differs from this repository
     * method's name.
     */
    override fun getExtraPointsApi(requestModel: ExtraPointsModel): ApiCall<BaseResponse<ExtraPointsModelResponse>> {
        return api.getAmrExtraPoints(requestModel)
    }

    override fun getMemberDetails(): ApiCall<BaseResponse<LoyaltyMemberDetailModel>> {
        return api.callMemberDetailsApi()
    }

    override fun updateMemberProfile(requestModel: LoyaltyUpdateProfileRequestModel): ApiCall<BaseResponse<LoyaltyMemberDetailModel>> {
        return api.callUpdateUserProfile(requestModel)
    }
}
