/*
 * Serves as the SDK's entry point, handing out Koin-injected singletons and starting
 * personalization requests on the IO dispatcher. personalize() stores the requested types in
 * AppConfig. If the browser id or config is missing, it keeps them as pending. Otherwise it
 * launches one call per type and clears the pending set. generateBrowserId() chains into
 * fetchConfig(), which runs configApi and then invokes an ApiTypeFlusher.
 */
package com.sydevan.personalize.sdk

import androidx.lifecycle.LiveData
import app.core.common.shared.support.util.ApiTypeFlusher
import com.sydevan.personalize.core.AppConfig
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkModel.ApiResponse
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.domain.model.sdkModel.LoyaltyType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.core.common.shared.support.util.LazyHolder
import app.core.common.shared.support.util.SdkJsonFixtures

/**
 * Each injected field is resolved only on its first `.value` read, so Koin must be started before
 * any method here runs.
 */
object PersonalizeSdk: KoinComponent  {

    /**
     * Lazily initialized settings holder for the Personalize SDK.
     *
     * Resolved from Koin and instantiated only when first accessed.
     */
    val settings: Lazy<LazyHolder> = inject()

    /**
     * This is the single data layer behind every API call and event here.
     */
    val apiData : Lazy<ObserveSdkApiData> = inject()

    val logger : Lazy<SdkJsonFixtures> = inject()

    /** The settings holder, resolved; the scope in which the app asks for personalized results. */
    val personalizeAsync: LazyHolder
        get() = settings.value

    //!<-- Api data -->!
    fun getApiData(): ObserveSdkApiData{
        // Every caller shares the same resolved instance, because the lazy is created once per
        // object.
        return apiData.value
    }

    /**
     * Requests execution of one or more Personalize APIs.
     */
    fun personalize(vararg apiTypes: ApiType): LiveData<ApiResponse> {
        // Duplicates collapse in this set. The loop below still walks the raw vararg, so a
        // repeated type is dispatched once per occurrence.
        val types = apiTypes.toSet()
        AppConfig.browserId
        AppConfig.apiTypes = types
        // An empty browser id counts as not ready, the same as a null one.
        if (AppConfig.browserId.isNullOrEmpty() || AppConfig.siteCoreConfig == null) {
            // Not ready yet: keep the requested types as pending
            AppConfig.pendingApiTypes = types
            // Both branches return the same LiveData, so callers observe it no matter whether work
            // started now.
            return settings.value.personalizeResults
        } else {
            // Reading `.value` forces Koin to resolve the logger before any call is launched.
            logger.value
            apiTypes.forEach { type ->
                when (type) {
                    // Each type gets its own coroutine, so the calls run in no fixed order
                    // relative to each other.
                    ApiType.HOME_API -> getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
                        getApiData().personalizeHomeApi(type)
                    }
                    ApiType.PROMOTIONS_API -> getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
                        getApiData().personalizePromotionsApi(type)
                    }
                    ApiType.MENU_API -> getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
                        getApiData().personalizeMenuApi(type) }
                    ApiType.UPSELL_API -> getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
                        getApiData().personalizeUpsellApi(type) }
                    ApiType.PERSONALIZE_TAGS_API -> getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
                        getApiData().personalizeTagsApi(type) }
                    // Loyalty calls are started from the caller's thread and launch their own
                    // coroutine.
                    ApiType.LOYALTY_REWARDS -> getApiData().personalizedLoyaltyApi(type,LoyaltyType.REWARDS)
                    ApiType.LOYALTY_BANNERS -> getApiData().personalizedLoyaltyApi(type, LoyaltyType.BANNER)
                }
            }
            // Clearing pending types only after dispatch keeps a deferred request from surviving a
            // successful one.
            if (AppConfig.pendingApiTypes.isNotEmpty()) {
                AppConfig.pendingApiTypes = emptySet()
            }
            return settings.value.personalizeResults
        }
    }


    /**
     * The callback chains into fetchConfig, so config is requested only after browser id
     * generation completes.
     */
    fun generateBrowserId() {
        getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
            getApiData().generateBrowserId { fetchConfig() }
        }
    }

    /** A product view on the given screen. */
    fun trackEvent(screenName: EventScreenName, event: ProductEventModel?) =
        EventTracker.sendProductView(screenName, event)

    fun fetchConfig() {
        getApiData().sdkObserver.scope().launch(Dispatchers.IO) {
            // ApiTypeFlusher(1) runs once configApi invokes the trailing callback.
            getApiData().configApi { ApiTypeFlusher(1).invoke() }
        }
    }

}
