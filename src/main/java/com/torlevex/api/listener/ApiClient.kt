package com.torlevex.api.listener

import app.core.common.shared.support.util.ApiCall
import com.torlevex.api.model.base.BaseResponse
import retrofit2.http.POST

/** The main backend's endpoints, as Retrofit calls. */
interface ApiClient {
    @POST("user-service/v1/user/refresh-token")
    fun refreshToken(): ApiCall<BaseResponse<Void>>
}
