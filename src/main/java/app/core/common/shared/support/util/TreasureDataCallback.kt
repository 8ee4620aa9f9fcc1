/*
 * Relays rider-tracking events from the library's MainCallback to TreasureDataManager. The
 * property map is passed on unchanged, and the unchecked cast only widens its value type to
 * nullable.
 */
package app.core.common.shared.support.util

import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.app.ridertrackinglibrary.treasure_data.RiderTreasureDataConstants

class TreasureDataCallback : RiderTreasureDataConstants.MainCallback {

    override fun trackEvent(eventName: String, properties: HashMap<String, Any>, source: String) {
        // Note that source comes before properties here.
        @Suppress("UNCHECKED_CAST")
        TreasureDataManager.trackEvent(eventName, source, properties as HashMap<String, Any?>)
    }
}
