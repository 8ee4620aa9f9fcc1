package com.sydevan.personalize.sdk

import com.sydevan.personalize.domain.model.sdkEventModel.PersonalizeBaseEvent
import com.sydevan.personalize.domain.model.sdkEventModel.ProductEventModel
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventScreenName
import com.sydevan.personalize.domain.model.sdkEventModel.enums.EventType
import kotlinx.coroutines.launch
import com.sydevan.personalize.core.AppConfig
import kotlinx.coroutines.Dispatchers

/**
 * Entry point for analytics events. It depends on PersonalizeSdk, so Koin must be started before
 * any event is sent.
 */
object EventTracker {

    /**
     * Sends an analytics or telemetry event.
     *
     * This call is:
     * - Processed asynchronously on the IO dispatcher
     *
     * @param type Type of event
     * @param screenName Screen the event belongs to
     * @param event Typed event payload conforming to [PersonalizeBaseEvent]
     */
    fun sendEvent(type: EventType, screenName: EventScreenName, event: PersonalizeBaseEvent?) {
        val settings = PersonalizeSdk.settings
        // Resolve the lazily injected dependency before sending
        PersonalizeSdk.logger.value
        val appToken = AppConfig.browserId
        val apiData = PersonalizeSdk.getApiData()
        // Returns at once. callEvent runs later on IO in the sdkObserver scope, so no result or
        // exception reaches the caller.
        apiData.sdkObserver.scope().launch(Dispatchers.IO) {
            apiData.callEvent(type, screenName, event)
        }
    }

    /**
     * Convenience helper to send a product view analytics event.
     *
     * This is functionally equivalent to calling:
     * [sendEvent] with `EventType.VIEW` and the given screen name,
     * but provides a more semantic, developer-friendly API.
     *
     * @param screenName Screen the product was viewed on.
     * @param event The product analytics payload containing product identifiers and metadata.
     */
    fun sendProductView(screenName: EventScreenName, event: ProductEventModel?) {
        // A null event is passed through to sendEvent unchanged.
        sendEvent(type = EventType.VIEW, screenName = screenName, event = event)
    }
}
