/*
 * Runs the registered callbacks once when a foreground event batch holds an "App Launched" event.
 */
package app.core.common.shared.support.util

import org.json.JSONArray

class AppLaunchDispatcher : AppLaunchListener {

    val callbacks = ArrayList<() -> Unit>()

    override fun onAppLaunchBatch(batch: JSONArray, isAppForeground: Boolean) {
        for (i in 0 until batch.length()) {
            val obj = batch.getJSONObject(i)
            if (obj.optString("evtName") == "App Launched" && isAppForeground) {
                for (callback in callbacks) {
                    callback()
                }
                // Returning stops at the first match, so duplicate launch events within one batch
                // fire the callbacks only once.
                return
            }
        }
    }

}
