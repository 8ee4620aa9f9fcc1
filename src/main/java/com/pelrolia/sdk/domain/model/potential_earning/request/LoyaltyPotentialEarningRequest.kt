package com.pelrolia.sdk.domain.model.potential_earning.request

import com.google.gson.annotations.SerializedName

data class LoyaltyPotentialEarningRequest(
    @SerializedName("cartItems") val cartItems: List<CartItem>?,
    @SerializedName("countryId") val countryId: Int?,
    @SerializedName("discount") val discount: Double?,
    @SerializedName("storeId") val storeId: String?,
    @SerializedName("subTotal") val subTotal: Double?,
    @SerializedName("total") val total: Double?,
    @SerializedName("itemCount") val itemCount: Int?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("usedCouponCode") val usedCouponCode: String?,
    @SerializedName("surcharges") val surcharges: Double?,
    @SerializedName("source") val source: String?,
    @SerializedName("couponCode") val couponCode: String?,
    @SerializedName("cartId") val cartId: String?,
    @SerializedName("paymentInformation") val paymentInformation: PaymentInformation?,
    @SerializedName("timestamp") val timestamp: Long?
)

data class CartItem(
    @SerializedName("amount") val amount: Float?,
    @SerializedName("productId") val productId: Int?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("productName") val productName: String?
)

data class PaymentInformation(
    @SerializedName("paymentMode") val paymentMode: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("currency") val currency: String?
)
