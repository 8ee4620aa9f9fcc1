/*
 * Holds the SDK's runtime settings (theme, locale, Firestore collection names, data manager,
 * environment) and derives display values from them. The theme is resolved from Default to Dark or
 * Light at runtime. The locale drives Arabic detection and selects localized texts from the
 * delivery promise settings. Promise time comes from the order's store, falling back to the
 * settings value, and is always paired with the settings' buffer time.
 */
package com.app.ridertrackinglibrary.utils.initializesdk

import com.app.ridertrackinglibrary.entity.EnvironmentData
import com.app.ridertrackinglibrary.entity.ThemeMode
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.model.config.ThankYouPagePrepTextModel
import com.torlevex.api.model.config.deliveryPromiseSettings.DeliveryPromiseSettings
import com.torlevex.api.model.config.ridertracking.AdpRiderTrackingConfigModel
import com.torlevex.api.model.order.OrderHistoryList
import com.torlevex.api.network.ADPDataManager
import java.util.Locale

data class SDKConfig(
    var themeMode: ThemeMode = ThemeMode.Default,
    var localization: Locale = Locale.getDefault(),
    val adpFireStoreCollectionName: String,
    val almpFireStoreCollectionName: String,
    var adpRiderTrackingConfigModel: AdpRiderTrackingConfigModel? = null,
    var deliveryPromiseSettings: DeliveryPromiseSettings? = null,
    var thankYouPagePrepTextModel: ThankYouPagePrepTextModel? = null,
    var cashOnDeliveryId: Int? = null,
    val adpDataManager: ADPDataManager,
    var paymentNameHashMap: HashMap<String, String>? = null,
    var currency: String? = null,
    var userDataModel: UserDataModel? = null,
    val environmentData: EnvironmentData,
    val prepTimeRange: Int,
    val currentTimeZone: String?,
    val fireStoreStatusEnable:ArrayList<String>?,
    var userAgent: String = ""
) {
    /**
     * Only a Default theme is replaced, so an explicit Light or Dark choice is kept. After the
     * first call the mode is no longer Default, so later calls change nothing.
     */
    fun manageTheme(isDarkModeOn: Boolean) {
        // if previous theme is default then change the theme at runtime
        if (themeMode == ThemeMode.Default) {
            themeMode = if (isDarkModeOn) ThemeMode.Dark else ThemeMode.Light
        }
    }

    /**
     * Compares the locale's language code with "ar", ignoring case.
     */
    fun isArabic() = localization.language.lowercase() == "Ar".lowercase()

    /**
     * Only OrderInfo and OrderHistoryList are read; any other type gives 0. For example, a store
     * promiseTime of 0 with settings promiseTime 30 and bufferTime 5 returns Pair(30, 5).
     */
    fun <T> getStorePromiseTime(data: T): Pair<Int, Int> {
        val currentOrderPromiseTime = if (data is OrderInfo) {
            data.store?.promiseTime ?: 0
        } else if (data is OrderHistoryList) {
            data.store?.promiseTime ?: 0
        } else 0

        val bufferTime = deliveryPromiseSettings?.bufferTime ?: 0

        // A store promise time of zero is treated as missing.
        return if (currentOrderPromiseTime != 0) Pair(
            currentOrderPromiseTime,
            bufferTime
        ) else Pair(
            deliveryPromiseSettings?.promiseTime ?: 0,
            bufferTime
        )
    }

    /**
     * Returns "Special Offer" when the settings, the link or its localized text is missing or
     * empty.
     */
    fun getSpecialOfferLink() = deliveryPromiseSettings?.specialOffersLink
        ?.getTextMessage(localization.language)
        .orEmpty().takeIf {
            it.isNotEmpty()
        } ?: "Special Offer"

    /**
     * Inserts the special offer link at the ${specialOffersLink} placeholder. Returns an empty
     * string when no localized message exists.
     */
    fun getTimeDeliveryFailedMessage() = deliveryPromiseSettings?.messages?.onTimeDeliveryFail
        ?.message?.getTextMessage(localization.language)
        .orEmpty().takeIf {
            it.isNotEmpty()
        }?.replace(
            "\${specialOffersLink}",
            getSpecialOfferLink()
        ) ?: ""


}
