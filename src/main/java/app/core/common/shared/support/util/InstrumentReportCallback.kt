/*
 * Removes each report from ReportStore by its a_4 value when response.c is null and response.d
 * holds a true "success". JSON errors are dropped, other throwables go to CrashShield, and a
 * crashed-flagged ReportUploader skips everything.
 */
package app.core.common.shared.support.util

import com.facebook.GraphRequest
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONException

class InstrumentReportCallback(
    val validReports: List<InstrumentData>
) : GraphRequest.b {

    override fun b(response: com.facebook.g) {
        if (CrashShield.isCrashedObject(ReportUploader::class.java)) return
        try {
            if (response.c == null) {
                val data = response.d
                if (data != null && data.getBoolean("success")) for (report in validReports) {
                    ReportStore.remove(report.a_4)
                }
            }
        } catch (e: JSONException) {
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, ReportUploader::class.java)
        }
    }
}
