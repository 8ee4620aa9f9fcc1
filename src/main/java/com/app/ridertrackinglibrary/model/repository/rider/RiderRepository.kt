package com.app.ridertrackinglibrary.model.repository.rider

import com.app.ridertrackinglibrary.apiservice.ApiUrlBuilder
import com.app.ridertrackinglibrary.apiservice.RiderApiService
import com.app.ridertrackinglibrary.entity.request.DirectionRequestHuawei
import com.app.ridertrackinglibrary.entity.request.GiveRiderRatingRequest
import com.app.ridertrackinglibrary.entity.request.RiderRatingRequest
import com.app.ridertrackinglibrary.entity.response.GiveRiderRatingResponse
import com.app.ridertrackinglibrary.entity.response.RiderRatingResponse
import com.app.ridertrackinglibrary.entity.response.directionresponsegoogle.GoogleDirectionResponse
import com.app.ridertrackinglibrary.entity.response.directionresponsehuawei.HuaweiDirectionResponse
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.apiresultwrapper.safeApiCall
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

interface RiderRepository {
    suspend fun getRiderRating(request: RiderRatingRequest): ResultWrapper<RiderRatingResponse>
    suspend fun giveRiderRating(request: GiveRiderRatingRequest): ResultWrapper<GiveRiderRatingResponse>
    suspend fun getDirectionGoogle(url: String): ResultWrapper<GoogleDirectionResponse>
    suspend fun getDirectionHuawei(url: String, request: DirectionRequestHuawei): ResultWrapper<HuaweiDirectionResponse>
}

class RiderRepositoryImp(private val apiService: RiderApiService, private val sdkConfig: SDKConfig) : RiderRepository {
    override suspend fun getRiderRating(request: RiderRatingRequest) = safeApiCall {
        apiService.getRiderRating(ApiUrlBuilder.buildUrl(sdkConfig.environmentData, "rider/rating/get"), request)
    }

    override suspend fun giveRiderRating(request: GiveRiderRatingRequest) = safeApiCall {
        apiService.giveRiderRating(ApiUrlBuilder.buildUrl(sdkConfig.environmentData, "rider/rating"), request)
    }

    override suspend fun getDirectionGoogle(url: String) = safeApiCall { apiService.getDirectionsGoogle(url) }

    override suspend fun getDirectionHuawei(url: String, request: DirectionRequestHuawei) =
        safeApiCall { apiService.getDirectionHuawei(url, request) }
}
