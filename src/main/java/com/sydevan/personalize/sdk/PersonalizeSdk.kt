package com.sydevan.personalize.sdk

import androidx.lifecycle.c
import com.sydevan.personalize.domain.model.sdkModel.ApiType
import com.sydevan.personalize.domain.model.sdkModel.LoyaltyType
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import sdk.shared.core.runtime.common.support.AppConfig
import app.core.common.shared.support.util.IoDispatchers
import app.core.common.shared.support.util.LazyHolder
import app.core.common.shared.support.util.SdkJsonFixtures

/**
 * Every dependency is injected lazily through Koin, so Koin must be started before any member here
 * is first read.
 */
object PersonalizeSdk: KoinComponent  {

    /**
     * Lazily initialized settings holder for the Personalize SDK.
     *
     * Resolved from Koin and instantiated only when first accessed.
     */
    val settings: Lazy<LazyHolder> = inject()

    val apiData : Lazy<ObserveSdkApiData> = inject()

    val logger : Lazy<SdkJsonFixtures> = inject()

    //!<-- Api data -->!
    fun getApiData(): ObserveSdkApiData{
        return apiData.value
    }

    /**
     * Requests execution of one or more Personalize APIs.
     */
    fun personalize(vararg apiTypes: ApiType): c? {
        // The set drops duplicates for AppConfig, but the loop below walks the raw vararg. A type
        // passed twice is therefore dispatched twice.
        val types = apiTypes.toSet()
        AppConfig.getToken()
        AppConfig.setApiTypes(types)
        // A null or empty token, or a missing site core config, stores the types as pending and
        // returns without calling any API.
        if (AppConfig.getToken().isNullOrEmpty() || AppConfig.getSiteCoreConfig() == null) {
            // Not ready yet: keep the requested types as pending
            AppConfig.setPendingApiTypes(types)
            return settings.value.personalizeResults
        } else {
            // Forces the injected logger to resolve before anything is dispatched.
            logger.value
            apiTypes.forEach { type ->
                when (type) {
                    ApiType.HOME_API -> getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
                        getApiData().personalizeHomeApi(type)
                    }
                    ApiType.PROMOTIONS_API -> getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
                        getApiData().personalizePromotionsApi(type)
                    }
                    ApiType.MENU_API -> getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
                        getApiData().personalizeMenuApi(type) }
                    ApiType.UPSELL_API -> getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
                        getApiData().personalizeUpsellApi(type) }
                    ApiType.PERSONALIZE_TAGS_API -> getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
                        getApiData().personalizeTagsApi(type) }
                    // Loyalty calls run directly on the caller's thread, not inside a launched
                    // coroutine.
                    ApiType.LOYALTY_REWARDS -> getApiData().personalizedLoyaltyApi(type,LoyaltyType.REWARDS)
                    ApiType.LOYALTY_BANNERS -> getApiData().personalizedLoyaltyApi(type, LoyaltyType.BANNER)
                }
            }
            // Even with no types passed, a ready state clears any pending set.
            if (AppConfig.getPendingApiTypes().isNotEmpty()) {
                AppConfig.setPendingApiTypes(emptySet())
            }
            // The same personalizeResults holder is returned on both paths, and launched calls
            // report into it later.
            return settings.value.personalizeResults
        }
    }


    /**
     * Fire-and-forget on IO in the sdkObserver scope.
     */
    fun generateBrowserId() {
        getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
            getApiData().generateBrowserIdApi()
        }
    }

    fun fetchConfig() {
        getApiData().sdkObserver.scope().launch(IoDispatchers.IO) {
            getApiData().configApi()
        }
    }

}
