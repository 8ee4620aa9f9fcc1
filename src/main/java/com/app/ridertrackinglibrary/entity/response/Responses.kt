package com.app.ridertrackinglibrary.entity.response

data class LoginResponse(val accessToken: String?, val tokenType: String?, val expiresIn: Long?)

data class AlmpAccessTokenResponse(val accessToken: String?)

data class RiderRatingResponse(val riderId: String?, val rating: Float?)

data class GiveRiderRatingResponse(val orderId: String?, val rating: Float?)

data class InitiateChatResponse(val chatIdentifier: String?, val orderId: String?, val messages: List<ChatMessage>? = null)

/** One message of the chat: a typed text or the instructions chosen (messageList). */
data class ChatMessage(val message: String?, val messageList: List<String>?, val sender: String?)

data class SendMessageResponse(val chatIdentifier: String?, val messageId: String?, val status: String?)
