package com.torlevex.api.listener

import app.core.common.shared.support.util.ApiCall
import com.torlevex.api.model.base.BaseResponse
import com.torlevex.api.model.checkoutapi.OrderInfo
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The main backend's endpoints, as Retrofit calls. */
interface ApiClient {
    @POST("user-service/v1/user/refresh-token")
    fun refreshToken(): ApiCall<BaseResponse<Void>>

    @GET("order-service/v1/orders/{orderId}")
    fun getOrderDetails(@Path("orderId") orderId: String): ApiCall<BaseResponse<OrderInfo>>
}
