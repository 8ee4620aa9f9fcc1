package com.torlevex.api.listener

import app.core.common.shared.support.util.ApiCall
import com.google.gson.JsonObject
import com.sydevan.me.data.model.StoreDetails
import com.torlevex.api.db.entity.address.Address
import com.torlevex.api.db.entity.menu.ProductDbDto
import com.torlevex.api.model.Datum
import com.torlevex.api.model.OptionalGoGreenConfig
import com.torlevex.api.model.address.Store
import com.torlevex.api.model.address.requestmodel.EditAddressRequest
import com.torlevex.api.model.address.requestmodel.RegisterAddressRequest
import com.torlevex.api.model.base.BaseResponse
import com.torlevex.api.model.cartModel.CartValidationResModel
import com.torlevex.api.model.config.ConfigModel
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.dpod.MenuConfigModel
import com.torlevex.api.model.dpod.MenuPriceModel
import com.torlevex.api.model.dpod.PriceConfigModel
import com.torlevex.api.model.homeresponse.HomeResponse
import com.torlevex.api.model.location.LocationValidator
import com.torlevex.api.model.marketing_consent.MarketingConsentResponse
import com.torlevex.api.model.marketing_consent.MarketingConsentStatus
import com.torlevex.api.model.menu.CategoryAndTagModel
import com.torlevex.api.model.menu.CategoryModel
import com.torlevex.api.model.onboarding.EditProfileRequest
import com.torlevex.api.model.onboarding.SwitchCountryModel
import com.torlevex.api.model.onboarding.OTPRequestModel
import com.torlevex.api.model.onboarding.OTPVerificationRequestModel
import com.torlevex.api.model.onboarding.OtpResponseData
import com.torlevex.api.model.onboarding.ProfileRequest
import com.torlevex.api.model.onboarding.VerifyAtBrandRequest
import com.torlevex.api.model.onboarding.UserModel
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.model.order.OrderHistoryResponse
import com.torlevex.api.model.order.OrderListModel
import com.torlevex.api.model.order.UpdateOrderHistoryListItemStatusRequest
import com.torlevex.api.model.geocoder.GeoCoderAddress
import com.torlevex.api.model.savedcards.LightningPayCardStatus
import com.torlevex.api.model.savedcards.SavedCardsResponse
import com.torlevex.api.model.search.SearchResponse
import com.torlevex.api.model.static_page.StaticPageData
import com.torlevex.sociallogin.model.SocialLoginRequest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/** The main backend's endpoints, as Retrofit calls. */
@JvmSuppressWildcards
interface ApiClient {
    @POST("user-service/v1/user/refresh-token")
    fun refreshToken(): ApiCall<BaseResponse<Void>>

    @PUT("user-service/v1/profile")
    fun editProfile(@Body request: EditProfileRequest): ApiCall<BaseResponse<UserModel>>

    @POST("user-service/v1/user/guest-login")
    fun guestLogin(): ApiCall<BaseResponse<UserModel>>

    @PUT("user-service/v1/profile/country")
    fun switchCountry(@Body model: SwitchCountryModel): ApiCall<BaseResponse<UserModel>>

    @GET("order-service/v1/orders/{orderId}")
    fun getOrderDetails(@Path("orderId") orderId: String): ApiCall<BaseResponse<OrderInfo>>

    @GET("order-service/v1/orders")
    fun getOrderHistory(@Query("page") page: Int, @Query("perPage") perPage: Int): ApiCall<BaseResponse<OrderHistoryResponse>>

    @GET("order-service/v1/orders/track")
    fun trackOrder(@Query("orderId") orderId: String, @Query("countryCode") countryCode: String?, @Query("mobileNumber") mobileNumber: String): ApiCall<BaseResponse<OrderHistoryList>>

    @GET("order-service/v1/orders/latest")
    fun getLatestOrders(): ApiCall<BaseResponse<List<OrderHistoryList>>>

    @GET("order-service/v1/feedback")
    fun getOrderFeedbackList(@Query("page") page: Int, @Query("offset") offset: Int, @Query("type") type: String): ApiCall<BaseResponse<OrderListModel>>

    @POST("order-service/v1/feedback")
    fun postFeedback(@Body params: Map<String, Any>): ApiCall<BaseResponse<com.google.gson.JsonObject>>

    @POST("rider-tracking/v1/token")
    fun getRiderTrackingToken(): ApiCall<BaseResponse<com.sydevan.me.riderTracking.model.RiderTrackingLoginModel>>

    @GET("rider-tracking/v1/orders/{orderId}/status")
    fun getRiderTrackingOrderStatus(@Header("riderToken") riderToken: String?, @Path("orderId") orderId: String):
        ApiCall<BaseResponse<com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel>>

    @PUT("order-service/v1/orders/history-status")
    fun updateOrderHistoryListItemStatus(@Body request: UpdateOrderHistoryListItemStatusRequest): ApiCall<BaseResponse<Void>>

    @POST("order-service/v1/orders/{orderId}/arrived")
    fun notifyArrival(@Path("orderId") orderId: String): ApiCall<BaseResponse<OrderInfo>>

    @PUT("order-service/v1/orders/{orderId}/reschedule")
    fun rescheduleOrder(@Path("orderId") orderId: String, @Body body: Map<String, String>): ApiCall<BaseResponse<OrderInfo>>

    @GET("config-service/v1/care-url")
    fun getCareUrl(): ApiCall<BaseResponse<String>>

    @POST("order-service/v1/go-green-config")
    fun getOptionalGoGreenConfig(@Body params: Map<String, Any>): ApiCall<BaseResponse<OptionalGoGreenConfig>>

    @GET("cart-service/v1/cart/{cartId}")
    fun syncCart(@Path("cartId") cartId: String?, @Query("updatedAt") updatedAt: Long): ApiCall<BaseResponse<CartValidationResModel>>

    @GET("menu-service/v1/menu/config")
    fun getMenuConfig(@Query("storeId") storeId: Int, @Query("orderType") orderType: String?): ApiCall<BaseResponse<PriceConfigModel>>

    @GET("menu-service/v1/menu/config/detail")
    fun getMenuConfigDetail(@Query("storeId") storeId: Int, @Query("orderType") orderType: String?): ApiCall<BaseResponse<MenuConfigModel>>

    @GET("menu-service/v1/price")
    fun getMenuPrices(@Query("priceConfig") priceConfig: String?, @Query("categoryId") categoryId: Int?, @Query("productId") productId: Int?, @Query("menuKeys") menuKeys: String?): ApiCall<BaseResponse<List<MenuPriceModel>>>

    @GET("menu-service/v1/categories")
    fun getCategoryList(@Query("brand") brand: String, @Query("regionId") regionId: Int, @Query("storeId") storeId: Int): ApiCall<BaseResponse<CategoryAndTagModel>>

    @GET("menu-service/v1/categories/{categoryId}")
    fun getCategoryDetail(@Path("categoryId") categoryId: Int, @Query("brand") brand: String, @Query("regionId") regionId: Int, @Query("storeId") storeId: Int): ApiCall<BaseResponse<CategoryModel>>

    @GET("menu-service/v1/products/{productId}")
    fun getProductDetail(@Path("productId") productId: Int, @Query("categoryId") categoryId: Int, @Query("brand") brand: String, @Query("regionId") regionId: Int, @Query("storeId") storeId: Int, @Query("type") type: Int): ApiCall<BaseResponse<ProductDbDto>>

    @GET("menu-service/v1/search")
    fun searchProducts(@Query("ids") ids: String?, @Query("brand") brand: String, @Query("country") country: String, @Query("regionId") regionId: Int?, @Query("storeId") storeId: Int?, @Query("storeCode") storeCode: String?, @Query("channel") channel: String, @Query("language") language: String?, @Query("version") version: String, @Query("priceConfig") priceConfig: String?, @Query("category") category: String?, @Query("offset") offset: Int?, @Query("limit") limit: Int?): ApiCall<BaseResponse<SearchResponse>>

    @GET("menu-service/v1/upsell")
    fun getUpsellProducts(@Query("brand") brand: String, @Query("country") country: String, @Query("language") language: String?, @Query("channel") channel: String, @Query("menuConfigId") menuConfigId: String?, @Query("addressSubType") addressSubType: String?, @Query("version") version: String): ApiCall<BaseResponse<SearchResponse>>

    @GET("home-service/v1/widgets")
    fun getHomeWidgets(@Query("brand") brand: String, @Query("language") language: String?, @Query("time") time: String?): ApiCall<BaseResponse<HomeResponse>>

    @POST("user-service/v1/addresses")
    fun registerAddress(@Body request: RegisterAddressRequest): ApiCall<BaseResponse<Address>>

    @PUT("user-service/v1/addresses/{id}")
    fun updateAddress(@Path("id") id: String?, @Body request: EditAddressRequest): ApiCall<BaseResponse<Address>>

    @POST("store-service/v1/store/register")
    fun registerStore(@Query("storeId") storeId: Int, @Query("orderType") orderType: String): ApiCall<BaseResponse<Store>>

    @POST("store-service/v1/location/validate")
    fun validateLocation(@Query("lat") lat: Double, @Query("lng") lng: Double, @Query("source") source: String, @Query("orderType") orderType: String, @Query("page") page: Int?, @Query("pageSize") pageSize: Int?): ApiCall<BaseResponse<LocationValidator>>

    @PUT("user-service/v1/profile/marketing-consent")
    fun changeMarketingConsent(@Body status: MarketingConsentStatus): ApiCall<BaseResponse<MarketingConsentResponse>>

    @GET("payment-service/v1/cards")
    fun getSavedCards(): ApiCall<BaseResponse<SavedCardsResponse>>

    @DELETE("payment-service/v1/cards/{token}")
    fun deleteSavedCard(@Path("token") token: String): ApiCall<BaseResponse<JsonObject>>

    @PUT("payment-service/v1/cards/lightning-pay")
    fun changeLightningPayStatus(@Body status: LightningPayCardStatus): ApiCall<BaseResponse<JsonObject>>

    @GET("config-service/v1/config")
    fun getAppConfig(): ApiCall<BaseResponse<ConfigModel>>

    @GET("config-service/v1/content")
    fun getStaticPage(@Query("type") type: String): ApiCall<BaseResponse<StaticPageData>>

    @POST("store-service/v1/kiosk/login")
    fun kioskLogin(@Body params: Map<String, String?>): ApiCall<BaseResponse<StoreDetails>>

    @GET("config-service/v1/faq")
    fun getFaqList(): ApiCall<BaseResponse<List<Datum>>>

    @GET("config-service/v1/deeplink")
    fun getDeeplinkUrl(@Query("url") url: String): ApiCall<BaseResponse<String>>

    @POST("user-service/v1/user/send-otp")
    fun sendOtp(@Body request: OTPRequestModel?): ApiCall<BaseResponse<OtpResponseData>>

    @POST("user-service/v1/user/verify-otp")
    fun verifyOtp(@Body request: OTPVerificationRequestModel): ApiCall<BaseResponse<UserModel>>

    @POST("user-service/v1/profile/verify-at-brand")
    fun verifyAtBrand(@Body request: VerifyAtBrandRequest?): ApiCall<BaseResponse<UserModel>>

    @POST("user-service/v1/user/social-login")
    fun socialLogin(@Body request: SocialLoginRequest?): ApiCall<BaseResponse<UserModel>>

    @GET("user-service/v1/profile")
    fun getProfile(): ApiCall<BaseResponse<UserModel>>

    @POST("user-service/v1/profile")
    fun createProfile(@Body request: ProfileRequest): ApiCall<BaseResponse<UserModel>>

    @DELETE("user-service/v1/profile")
    fun deleteProfile(): ApiCall<BaseResponse<Any>>

    @POST("user-service/v1/user/logout")
    fun logUserOut(): ApiCall<BaseResponse<Any>>

    @GET("store-service/v1/stores")
    fun getStores(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double, @Query("orderType") orderType: String?): ApiCall<BaseResponse<List<Store>>>

    @GET("user-service/v1/addresses")
    fun getAddresses(): ApiCall<BaseResponse<List<Address>>>

    /** The address at a point, from the maps geocoder; the app identifies itself by package and signature. */
    @GET("maps/api/geocode/json")
    fun getAddressFromLatLng(
        @Header("X-Android-Package") packageName: String, @Header("X-Android-Cert") signature: String?,
        @Query("lat") lat: String, @Query("sessiontoken") sessionToken: String?, @Query("lng") lng: String
    ): ApiCall<GeoCoderAddress>

    @GET("payment-service/v1/payment-methods")
    fun getPaymentMethods(@Query("orderType") orderType: String?, @Query("instructions") instructions: String?, @Query("cartHash") cartHash: String?): ApiCall<BaseResponse<com.torlevex.api.model.checkoutapi.PaymentOption>>

    @GET("store-service/v1/store/prep-time")
    fun getOrderPrepTime(@Query("storeId") storeId: Int, @Query("language") language: String?): ApiCall<BaseResponse<com.torlevex.api.model.orderpreptime.OrderPrepTime>>

    @GET("promotion-service/v1/promotions")
    fun getPromotions(@Query("page") page: Int, @Query("orderType") orderType: String?): ApiCall<BaseResponse<com.torlevex.api.model.promotions.PromotionModel>>

    @GET("promotion-service/v1/progressive-coupons")
    fun getProgressiveCoupons(@Query("userId") userId: String?, @Query("cartAmount") cartAmount: Float?): ApiCall<BaseResponse<com.sydevan.me.data.model.progressive_coupon.ProgressiveCouponResponse>>

    @POST("cart-service/v1/cart/validate")
    fun validateCart(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiCall<BaseResponse<CartValidationResModel>>

    @GET("order-service/v1/slots")
    fun getSlots(@Query("storeId") storeId: Int, @Query("orderType") orderType: String?): ApiCall<BaseResponse<com.torlevex.api.model.checkoutapi.slotresponse.SlotResponse>>

    @POST("payment-service/v1/noonpay/retry")
    fun retryNoonpay(@Query("orderId") orderId: String?): ApiCall<BaseResponse<com.torlevex.api.model.checkoutapi.atobsp.NoonpayRetryData>>

    @GET("order-service/v1/address/pre-check")
    fun preCheckAddress(@Query("orderTime") orderTime: String?, @Query("orderNumber") orderNumber: String?, @Query("paymentMode") paymentMode: Int,
        @Query("deliveryMode") deliveryMode: Int, @Query("cartHash") cartHash: String?, @Query("addressType") addressType: String?,
        @Query("language") language: String?): ApiCall<BaseResponse<Any>>

    @POST("order-service/v1/orders")
    fun placeOrder(@Body params: Map<String, @JvmSuppressWildcards Any?>): ApiCall<BaseResponse<com.torlevex.api.model.checkoutapi.Data>>
}
