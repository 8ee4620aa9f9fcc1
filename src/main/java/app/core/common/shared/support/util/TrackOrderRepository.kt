package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.model.checkoutapi.OrderInfo
import com.torlevex.api.repo.OrderAdpRepo

/** The order tracking screens' data: the app's settings and stores and the order API. */
class TrackOrderRepository(@JvmField val dataManagerProvider: AppComponent) {
    @JvmField val settings: PrefManager = dataManagerProvider.prefManager
    @JvmField val localStore: AppComponent = dataManagerProvider
    @JvmField val orderApi = OrderAdpRepo(dataManagerProvider.apiClient)
    @JvmField val api = orderApi

    /** How many more times the status screen may ask for the order's details. */
    @JvmField var remainingCalls = 50

    fun isArabic(): Boolean = LanguageChecker.isArabic()

    /** A pickup order collected from the store's click-and-collect point. */
    fun isClickCollectOrder(orderInfo: OrderInfo?): Boolean =
        orderInfo?.orderType.equals("PICKUP", true) && orderInfo?.address?.addressSubType.equals("CLICK_COLLECT", true)
}
