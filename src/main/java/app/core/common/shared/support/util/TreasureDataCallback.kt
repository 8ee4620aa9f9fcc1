package app.core.common.shared.support.util

import com.sydevan.me.util.treasure_data.TreasureDataManager
import com.app.ridertrackinglibrary.treasure_data.RiderTreasureDataConstants

class TreasureDataCallback : RiderTreasureDataConstants.MainCallback {

    override fun trackEvent(eventName: String, properties: HashMap<String, Any>, source: String?) {
        // Always passes 8 as the first argument. Note that source comes before properties here.
        TreasureDataManager.trackEvent(8, eventName, source, properties)
    }
}
