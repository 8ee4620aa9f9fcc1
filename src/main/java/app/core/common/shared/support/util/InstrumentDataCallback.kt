/*
 * Acts on a GraphRequest response. If the response's c is null and its d JSON has success set to
 * true, the report identified by instrumentData's a_4 is deleted through InstrumentReports; in
 * every other case the report is left in place.
 */
package app.core.common.shared.support.util

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData

import org.json.JSONException

class InstrumentDataCallback(val instrumentData: InstrumentData) : GraphRequest.b {
    override fun b(response: com.facebook.g) {
        try {
            if (response.c != null) {
                return
            }
            val json = response.d ?: return
            // A missing or non-boolean success key throws a JSONException, which is caught below.
            if (json.getBoolean("success")) {
                InstrumentReports.delete(instrumentData.a_4)
                return
            }
        } catch (e: JSONException) {
            // A malformed response leaves the report in place.
        }
    }
}
