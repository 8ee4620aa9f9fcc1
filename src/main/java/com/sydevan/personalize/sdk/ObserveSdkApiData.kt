package com.sydevan.personalize.sdk

import android.os.Handler
import android.os.Looper
import app.core.common.shared.support.util.AccountUseCase
import app.core.common.shared.support.util.AdpRepositoryHolder
import app.core.common.shared.support.util.AdpStateHolder
import app.core.common.shared.support.util.BrowserIdRepository
import app.core.common.shared.support.util.CartUseCase
import app.core.common.shared.support.util.ConfigRepository
import app.core.common.shared.support.util.OffersUseCase
import app.core.common.shared.support.util.RemoteDataSource
import app.core.common.shared.support.util.RewardsUseCase
import app.core.common.shared.support.util.SdkObserver
import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.data.model.request.ConfigRequestMapper
import com.sydevan.personalize.data.model.request.EventRequestDC
import com.sydevan.personalize.domain.model.sdkEventModel.IdentityEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.PersonalizeBaseEvent
import com.sydevan.personalize.domain.model.sdkEventModel.PlaceOrderEventDC
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse
import com.sydevan.personalize.domain.model.sdkModel.ApiType

/**
 * The SDK's use cases, and the path by which each API's result reaches the screens: every result
 * is delivered on the main thread, one by one, to PersonalizeSdk.settings' personalizeResults.
 */
class ObserveSdkApiData(
    val configUseCase: ConfigRepository,
    val browserIdUseCase: BrowserIdRepository,
    val eventUseCase: RemoteDataSource,
    val personalizedHomeUseCase: AccountUseCase,
    val personalizedMenuUseCase: AdpStateHolder,
    val personalizedPromotionsUseCase: OffersUseCase,
    val personalizedTagsUseCase: AdpRepositoryHolder,
    val personalizedUpsellUseCase: CartUseCase,
    val personalizedLoyaltyUseCase: RewardsUseCase,
    val sdkObserver: SdkObserver,
) {
    private val main = Handler(Looper.getMainLooper())

    fun reportMessage(apiType: ApiType?, message: String) {
        apiType?.let { AppConfig.loadedApiTypes.add(it) }
        deliver(ApiResponse.Success(apiType, message))
    }

    fun reportError(apiType: ApiType?, errorMessage: String) = deliver(ApiResponse.Error(apiType, errorMessage))

    private fun deliver(response: ApiResponse) {
        main.post { PersonalizeSdk.settings.value.personalizeResults.value = response }
    }

    /** Sends one event: identities go in identifiers, an order in order, anything else in product. */
    internal suspend fun callEvent(type: EventType, screenName: EventScreenName, event: PersonalizeBaseEvent?) {
        val site = ConfigRequestMapper.toConfigRequest(AppConfig.requestParams, null).sitecoreObject
        val request = EventRequestDC(
            site?.clientKey, site?.channel, site?.language, site?.currencyCode, site?.pointOfSale,
            AppConfig.browserId, type.name, screenName.name
        )
        when (event) {
            is IdentityEventDC -> request.identifiers = listOf(event)
            is PlaceOrderEventDC -> request.order = event
            else -> request.product = event
        }
        eventUseCase(request)
    }
}
