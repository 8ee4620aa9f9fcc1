package com.app.ridertrackinglibrary.entity.request

data class LoginRequest(val username: String, val password: String, val appId: String)

data class RiderRatingRequest(val riderId: String?, val almpStoreId: String?)

data class GiveRiderRatingRequest(
    var orderId: String? = null,
    var storeId: String? = null,
    var riderId: String? = null,
    val customerRating: Float? = null,
    val customerFeedback: List<String>? = null,
    val customerComments: String? = null
)

data class InitiateChatRequest(
    val countryId: String?,
    val customerName: String?,
    val driverId: String?,
    val driverName: String?,
    val channelType: String,
    val orderId: String?,
    val storeId: String?,
    val trackId: String?
)

data class SendMessageRequest(
    val chatIdentifier: String?,
    val channelType: String,
    val messageList: List<String>,
    val orderId: String?,
    val storeId: String?,
    val countryId: String?
)

data class ChatDetailsRequest(val chatIdentifier: String?)

data class Origin(val lat: Double?, val lng: Double?)

data class Destination(val lat: Double?, val lng: Double?)

data class DirectionRequestHuawei(val origin: Origin, val destination: Destination)
