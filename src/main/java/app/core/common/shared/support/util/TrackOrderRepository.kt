package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager
import com.torlevex.api.repo.OrderAdpRepo

/** The track order screen's data: the app's settings and the order API. */
class TrackOrderRepository(@JvmField val dataManagerProvider: AppComponent) {
    @JvmField val settings: PrefManager = dataManagerProvider.prefManager
    @JvmField val orderApi = OrderAdpRepo(dataManagerProvider.apiClient)
}
