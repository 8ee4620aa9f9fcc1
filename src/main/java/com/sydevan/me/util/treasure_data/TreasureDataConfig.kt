/*
 * Fixed write key, endpoint and source name used to set up the Treasure Data client, plus an event
 * table name built from the stored country.
 */
package com.sydevan.me.util.treasure_data

import com.sydevan.me.data.preference.PrefManager

interface TreasureDataConfig {
    companion object ConfigValues {
        val apiKey = "YOUR_TREASURE_DATA_WRITE_KEY"
        val endpointUrl = "https://eu01.records.in.treasuredata.com"

        /**
         * Computed once, on first use of the companion; for example, country "QAT" gives
         * mobile_app_event_qtr_kfc.
         */
        val eventName: String = run {
            val env = PrefManager.getInstance().countryName.lowercase().let {
                if (it.equals("qat", ignoreCase = true)) "qtr" else it
            }
            "mobile_app_event_${env}_kfc"
        }

        val sourceName = "src_app_prod_global"
    }
}
