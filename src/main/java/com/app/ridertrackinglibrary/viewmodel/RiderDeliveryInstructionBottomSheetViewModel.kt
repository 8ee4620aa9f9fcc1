/*
 * Builds and drives a rider delivery-instruction bottom sheet. It turns configured instruction
 * options into localized list items, opens a customer-to-driver chat, sends chosen messages and
 * loads the conversation. The host must call init first, because it fills the fields that every
 * chat request reads. All work runs in viewModelScope on the IO dispatcher, and results go out
 * through emitData as UIEvent subclasses.
 */
package com.app.ridertrackinglibrary.viewmodel

import androidx.lifecycle.viewModelScope
import com.app.ridertrackinglibrary.base.BaseViewModel
import com.app.ridertrackinglibrary.entity.request.ChatDetailsRequest
import com.app.ridertrackinglibrary.entity.request.InitiateChatRequest
import com.app.ridertrackinglibrary.entity.request.SendMessageRequest
import com.app.ridertrackinglibrary.entity.response.ChatMessage
import com.app.ridertrackinglibrary.entity.response.OrderTrackingDataResponse
import com.app.ridertrackinglibrary.entity.response.SendMessageResponse
import com.app.ridertrackinglibrary.firesbaseclient.FirestoreManager
import com.app.ridertrackinglibrary.model.APIErrorResponse
import com.app.ridertrackinglibrary.model.UIEvent
import com.app.ridertrackinglibrary.model.apiresultwrapper.ResultWrapper
import com.app.ridertrackinglibrary.model.repository.chat.ChatRepository
import com.app.ridertrackinglibrary.utils.helper.DispatcherProviderImpl
import com.app.ridertrackinglibrary.utils.initializesdk.SDKConfig
import com.app.ridertrackinglibrary.views.adapters.ListItem
import com.torlevex.api.model.checkoutapi.OrderInfo
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Takes its tracking context from init and its instruction text from sdkConfig. Chat calls go
 * through chatRepository, and each chat call first asks for an access token via the shared
 * getAlmpApiAccessToken helper.
 */
class RiderDeliveryInstructionBottomSheetViewModel(
    private val dispatcherProviderImpl: DispatcherProviderImpl,
    private val sdkConfig: SDKConfig,
    private val chatRepository: ChatRepository,
    private val firestoreManager: FirestoreManager
) : BaseViewModel(dispatcherProviderImpl) {
    /**
     * These fields stay null until init runs. Chat requests sent before then carry nulls in their
     * identifier fields.
     */
    private var riderId: String? = null
    private var customerName: String? = null
    private var orderIdFromFirestore: String? = null
    private var riderName: String? = null
    private var trackId: String? = null
    private var countryId: String? = null
    private var almpStoreId: String? = null

    private var orderInfo: OrderInfo? = null
    private var almpOrderId: String?=null

    fun init(mOrderInfo: OrderInfo?, orderTrackingDataResponse: OrderTrackingDataResponse?) {
        riderId = orderTrackingDataResponse?.riderId
        riderName = orderTrackingDataResponse?.riderName
        orderInfo = mOrderInfo
        trackId = orderTrackingDataResponse?.trackId
        countryId = orderTrackingDataResponse?.countryId
        almpOrderId = orderTrackingDataResponse?.almpOrderId
        customerName = orderTrackingDataResponse?.customerName
        // The tracking response's orderId is the order identifier sent in both the initiate-chat
        // and send-message requests.
        orderIdFromFirestore = orderTrackingDataResponse?.orderId
        almpStoreId = orderTrackingDataResponse?.almpStoreId


        // With no deliveryInstructions configured, the apply block is skipped and RenderUI is
        // still emitted with an empty list and empty texts.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            val messageList = arrayListOf<ListItem>()
            var footerText = ""
            var ctaText = ""
            sdkConfig.adpRiderTrackingConfigModel?.deliveryInstructions?.apply {
                // The language key is the localization's lowercase prefix before any '_' or '-',
                // so both "xx_YY" and "xx-YY" reduce to "xx". Options then use the matching
                // per-language field, and the display and CTA maps use the same locale constant.
                when (sdkConfig.localization.toString().lowercase(Locale.ROOT).substringBefore('_').substringBefore('-')) {
                    LocaleAr.lowercase(Locale.ROOT) -> {
                        // Only the last option becomes a CustomInstructionItem. For three options,
                        // indices 0 and 1 become normal items and index 2 becomes the custom one.
                        // A null options list adds nothing, and missing text or icon values become
                        // empty strings.
                        options?.forEachIndexed { index, option ->
                            if (index == options.lastIndex) messageList.add(
                                ListItem.CustomInstructionItem(
                                    option.ar ?: "", option.iconUrl ?: ""
                                )
                            )
                            else
                                messageList.add(
                                    ListItem.NormalInstructionItem(
                                        option.ar ?: "", option.iconUrl ?: ""
                                    )
                                )
                        }
                        footerText = displayText?.get(LocaleAr) ?: ""
                        ctaText = this.ctaText?.get(LocaleAr) ?: ""
                    }

                    LocaleFr.lowercase(Locale.ROOT) -> {
                        options?.forEachIndexed { index, option ->
                            if (index == options.lastIndex) messageList.add(
                                ListItem.CustomInstructionItem(
                                    option.fr ?: "", option.iconUrl ?: ""
                                )
                            )
                            else
                                messageList.add(
                                    ListItem.NormalInstructionItem(
                                        option.fr ?: "", option.iconUrl ?: ""
                                    )
                                )
                        }

                        footerText = displayText?.get(LocaleFr) ?: ""
                        ctaText = this.ctaText?.get(LocaleFr) ?: ""
                    }

                    // Any other localization falls back to English
                    else -> {
                        options?.forEachIndexed { index, option ->
                            if (index == options.lastIndex) messageList.add(
                                ListItem.CustomInstructionItem(
                                    option.en ?: "", option.iconUrl ?: ""
                                )
                            )
                            else
                                messageList.add(
                                    ListItem.NormalInstructionItem(
                                        option.en ?: "", option.iconUrl ?: ""
                                    )
                                )
                        }

                        footerText = displayText?.get(LocaleEng) ?: ""
                        ctaText = this.ctaText?.get(LocaleEng) ?: ""
                    }
                }
            }

            // footerText is passed by position into RenderUI's headerText parameter.
            emitData(
                UiRiderDeliveryInstructionViewModelState.RenderUI(
                    dataList = messageList,
                    footerText,
                    ctaText = ctaText
                )
            )
        }
    }

    /**
     * Emits ShowLoading, fetches the token, opens the chat, then sends messageList only if opening
     * succeeded. An initiate failure emits ApiError or NoInternet, and no send is attempted.
     */
    fun initiateAndSendMessage(messageList: List<String>) {
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            emitData(UIEvent.ShowLoading)
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            // Each call opens the chat again through initiateChatRequest. The chatIdentifier from
            // that response addresses the message, and it may be null if the response data is
            // null.
            when (val result = chatRepository.initiateChat(initiateChatRequest())) {
                is ResultWrapper.Success -> {
                    //send message
                    sendMessage(
                        sendMessageRequest = SendMessageRequest(
                            chatIdentifier = result.data?.chatIdentifier,
                            channelType = "CUSTOMER_TO_DRIVER",
                            messageList = messageList,
                            orderId = orderIdFromFirestore,
                            storeId = almpStoreId,
                            countryId = countryId
                        )
                    )
                }

                is ResultWrapper.Error -> emitData(
                    UIEvent.ApiError(APIErrorResponse(result.message))
                )

                is ResultWrapper.NetworkError -> emitData(
                    UIEvent.NoInternet
                )
            }
            // HideLoading follows every branch, including a send failure, because sendMessage
            // suspends and finishes before this line.
            emitData(UIEvent.HideLoading)
        }
    }

    /**
     * Builds the same request on each call from the fields set by init, with channel type
     * CUSTOMER_TO_DRIVER.
     */
    private fun initiateChatRequest() = InitiateChatRequest(
        countryId = countryId,
        customerName = customerName,
        driverId = riderId,
        driverName = riderName,
        channelType = "CUSTOMER_TO_DRIVER",
        orderId = orderIdFromFirestore,
        storeId = almpStoreId,
        trackId = trackId
    )

    /**
     * Opens the order's chat with the rider and emits the conversation so far: the instructions
     * and messages sent and the rider's replies.
     */
    fun loadConversation() {
        // Unlike initiateAndSendMessage, this path emits no loading events.
        viewModelScope.launch(dispatcherProviderImpl.io()) {
            getAlmpApiAccessToken(firestoreManager, sdkConfig)
            val chat = chatRepository.initiateChat(initiateChatRequest())
            // Chat details are fetched only when initiation succeeds. Otherwise the initiation
            // result itself is matched, so its Error or NetworkError reaches the UI unchanged. A
            // success with null data or null messages emits an empty Conversation.
            when (val result = (chat as? ResultWrapper.Success)?.let { chatRepository.getChatDetails(ChatDetailsRequest(it.data?.chatIdentifier)) } ?: chat) {
                is ResultWrapper.Success -> emitData(UiRiderDeliveryInstructionViewModelState.Conversation(result.data?.messages.orEmpty()))
                is ResultWrapper.Error -> emitData(UIEvent.ApiError(APIErrorResponse(result.message)))
                is ResultWrapper.NetworkError -> emitData(UIEvent.NoInternet)
            }
        }
    }

    /**
     * Runs inside the caller's coroutine rather than launching its own. Its result is emitted
     * before the caller goes on.
     */
    private suspend fun sendMessage(sendMessageRequest: SendMessageRequest) {
        // On success, InstructionSendSuccess carries result.data as it is, which may be null.
        when (val result = chatRepository.sendChatMessage(sendMessageRequest = sendMessageRequest)) {
            is ResultWrapper.Success -> emitData(
                UiRiderDeliveryInstructionViewModelState.InstructionSendSuccess(
                    result.data
                )
            )

            is ResultWrapper.Error -> emitData(
                UIEvent.ApiError(APIErrorResponse(result.message))
            )

            is ResultWrapper.NetworkError -> emitData(
                UIEvent.NoInternet
            )
        }
    }

    /**
     * These states extend UIEvent, so they travel through the same emitData stream as the loading
     * and error events. Observers tell them apart by type.
     */
    sealed class UiRiderDeliveryInstructionViewModelState : UIEvent() {
        /**
         * The header text holds the configured displayText for the chosen locale.
         */
        data class RenderUI(
            val dataList: List<ListItem>,
            val headerText: String,
            val ctaText: String
        ) : UiRiderDeliveryInstructionViewModelState()

        data class InstructionSendSuccess(
            val sendMessageResponse: SendMessageResponse?
        ) : UiRiderDeliveryInstructionViewModelState()

        /**
         * Holds the message list taken from the chat-details response.
         */
        data class Conversation(val messages: List<ChatMessage>) : UiRiderDeliveryInstructionViewModelState()
    }
}
