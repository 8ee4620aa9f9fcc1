package com.app.ridertrackinglibrary.model.repository.chat

import com.app.ridertrackinglibrary.apiservice.ApiUrlBuilder
import com.app.ridertrackinglibrary.apiservice.RiderApiService
import com.app.ridertrackinglibrary.entity.request.ChatDetailsRequest
import com.app.ridertrackinglibrary.entity.request.InitiateChatRequest
import com.app.ridertrackinglibrary.entity.request.SendMessageRequest
import com.app.ridertrackinglibrary.entity.response.InitiateChatResponse
import com.app.ridertrackinglibrary.entity.response.SendMessageResponse
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.apiresultwrapper.safeApiCall
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig

interface ChatRepository {
    suspend fun initiateChat(request: InitiateChatRequest): ResultWrapper<InitiateChatResponse>
    suspend fun sendChatMessage(sendMessageRequest: SendMessageRequest): ResultWrapper<SendMessageResponse>
    suspend fun getChatDetails(request: ChatDetailsRequest): ResultWrapper<InitiateChatResponse>
}

class ChatRepositoryImp(private val apiService: RiderApiService, private val sdkConfig: SDKConfig) : ChatRepository {
    override suspend fun initiateChat(request: InitiateChatRequest) = safeApiCall {
        apiService.initiateChat(ApiUrlBuilder.buildUrl(sdkConfig.environmentData, "rider/chat/initiate"), request)
    }

    override suspend fun sendChatMessage(sendMessageRequest: SendMessageRequest) = safeApiCall {
        apiService.sendChatMessage(ApiUrlBuilder.buildUrl(sdkConfig.environmentData, "rider/chat/send"), sendMessageRequest)
    }

    override suspend fun getChatDetails(request: ChatDetailsRequest) = safeApiCall {
        apiService.getChatDetails(ApiUrlBuilder.buildUrl(sdkConfig.environmentData, "rider/chat/details"), request)
    }
}
