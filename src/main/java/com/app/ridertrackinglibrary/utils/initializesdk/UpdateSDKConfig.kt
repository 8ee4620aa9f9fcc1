/*
 * Carries configuration values (locale, rider-tracking, delivery-promise and thank-you configs,
 * payment names, currency, user data and user agent) as one Kotlin data class.
 */
package com.app.ridertrackinglibrary.utils.initializesdk

import com.torlevex.api.model.config.ThankYouPagePrepTextModel
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import java.util.HashMap
import java.util.Locale

/**
 * Every field has a default, so an instance can be built with no arguments; userDataModel and
 * userAgent are val and fixed once built, while the rest can be reassigned later.
 */
data class UpdateSDKConfig(
    var localization: Locale = Locale.getDefault(),
    var adpRiderTrackingConfigModel: AdpRiderTrackingConfigModel? = null,
    var deliveryPromiseSettings: DeliveryPromiseSettings? = null,
    var thankYouPagePrepTextModel: ThankYouPagePrepTextModel? = null,
    var cashOnDeliveryId: Int = 0,
    var paymentNameHashMap: HashMap<String,String>? = null,
    var currency: String? = null,
    val userDataModel: UserDataModel? = null,
    // user agent
    val userAgent: String = "")
