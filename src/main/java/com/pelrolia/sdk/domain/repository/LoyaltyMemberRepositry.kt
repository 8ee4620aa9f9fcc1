/*
 * Declares the member calls: fetching member details, requesting extra points with an
 * ExtraPointsModel, adding a number and updating the profile. Three of the four calls answer with
 * a LoyaltyMemberDetailModel inside a BaseResponse, the same type a details fetch returns. Only
 * the extra-points call answers with an ExtraPointsModelResponse.
 */
package com.pelrolia.sdk.domain.repository

import com.pelrolia.sdk.common.base_response.BaseResponse
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest
import com.pelrolia.sdk.domain.model.member.response.member.ExtraPointsModelResponse
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel
import com.pelrolia.sdk.domain.model.reward_offer.request.ExtraPointsModel
import app.core.common.shared.support.util.ApiCall

internal interface LoyaltyMemberRepositry {
    fun getMemberDetails(): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>
    fun getExtraPointsApi(getExtraPointApiRequest: ExtraPointsModel): ApiCall<BaseResponse<ExtraPointsModelResponse>>
    fun addNumberApi(addNumberRequest: LoyaltyAddNumberRequest): ApiCall<BaseResponse<LoyaltyMemberDetailModel>>
    fun updateMemberProfile(loyaltyUpdateProfileRequestModel : LoyaltyUpdateProfileRequestModel):ApiCall<BaseResponse<LoyaltyMemberDetailModel>>
}
