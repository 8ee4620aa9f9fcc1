/*
 * Caches per-event restrictive-parameter rules parsed from fetched app settings and answers
 * lookups by event name and parameter name. loadRestrictiveConfigs rebuilds both the config list
 * and the set of event names flagged for processing. getRestrictiveParam scans a copy of that
 * list. Both methods return early once CrashShield marks this object as crashed. Both swallow
 * Exceptions and record any other Throwable with CrashShield.
 */
package app.core.common.shared.support.util

import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArraySet

object RestrictiveParamCache {

    var enabled = false
    val restrictiveConfigs = ArrayList<RestrictiveConfig>()
    val processEventNames = CopyOnWriteArraySet<String>()

    fun getRestrictiveParam(eventName: String?, paramName: String?): String? {
        if (CrashShield.isCrashedObject(this)) {
            return null
        }

        try {
            // Scans a copy of the list. The first config whose event name matches and that holds
            // the parameter key supplies the value; otherwise the result is null.
            for (config in ArrayList(restrictiveConfigs)) {
                if (config != null && eventName == config.eventName) {
                    val params = config.params
                    for (key in params.keys) {
                        if (paramName == key) {
                            return params[key]
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // No-op
        } catch (e: Throwable) {
            CrashShield.recordCrash(e, this)
        }

        return null
    }

    fun loadRestrictiveConfigs() {
        if (CrashShield.isCrashedObject(this)) {
            return
        }

        // Missing settings, an empty setting string or unparseable JSON all return before the
        // clear below, so the existing configs stay in place.
        val json: JSONObject = try {
            val appSettings = FetchedAppSettingsManager.k(com.facebook.c.b(), false) ?: return
            val restrictiveSetting = appSettings.o
            if (restrictiveSetting.isNullOrEmpty()) {
                return
            }
            JSONObject(restrictiveSetting)
        } catch (e: Exception) {
            return
        } catch (th: Throwable) {
            CrashShield.recordCrash(th, this)
            return
        }

        try {
            // Each top-level key is an event name. Only events with a restrictive_param object get
            // a config, while any event with a process_event_name field joins processEventNames
            // either way. An error partway through leaves the entries parsed so far.
            restrictiveConfigs.clear()
            processEventNames.clear()
            val it = json.keys()
            while (it.hasNext()) {
                val key = it.next()
                val o = json.getJSONObject(key)
                if (o != null) {
                    val restrictiveParamsJsonObject = o.optJSONObject("restrictive_param")
                    val config = RestrictiveConfig().apply {
                        eventName = key
                        params = HashMap()
                    }

                    if (restrictiveParamsJsonObject != null) {
                        config.params = com.facebook.internal.g.j(restrictiveParamsJsonObject)
                        restrictiveConfigs.add(config)
                    }

                    if (o.has("process_event_name")) {
                        processEventNames.add(key)
                    }
                }
            }
        } catch (e: Exception) {
            // No-op
        } catch (th: Throwable) {
            CrashShield.recordCrash(th, this)
        }
    }

    class RestrictiveConfig {
        var eventName: String? = null
        var params: Map<String, String> = emptyMap()
    }
}
