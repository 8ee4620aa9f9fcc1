/*
 * Keeps a filter of app events that the fetched app settings mark as deprecated, and strips
 * matching events from a list. refreshDeprecatedEvents parses the settings JSON into the shared
 * event-name set and a list of per-event parameter rules. removeDeprecatedEvents reads that set,
 * taking the object's lock for each lookup, and does nothing unless enabled is true. The set
 * starts empty, so removal has nothing to match until a refresh has run.
 */
package app.core.common.shared.support.util

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.Utility

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object DeprecatedEventFilter {

    /**
     * paramNames starts as an empty list and is replaced only when the settings carry a
     * deprecated_param array for the event.
     */
    class DeprecatedParamRule(
            @JvmField var eventName: String,
            @JvmField var paramNames: List<String>)

    @JvmField
    var enabled = false
    @JvmField
    val deprecatedParams = ArrayList<DeprecatedParamRule>()
    @JvmField
    val deprecatedEvents = HashSet<String>()

    /**
     * Synchronized on the object, the same lock removeDeprecatedEvents takes around each set
     * lookup.
     */
    @Synchronized
    fun refreshDeprecatedEvents() {
        if (CrashShield.isCrashedObject(this)) {
            return
        }

        try {
            // Leaves the current rules unchanged when no settings exist for the current
            // application id, or when the setting string is null or empty.
            val appSettings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false) ?: return

            val rawDepData = appSettings.restrictiveDataSetting
            if (rawDepData == null || rawDepData.isEmpty()) {
                return
            }

            val jsonData = JSONObject(rawDepData)
            // Only the parameter rules are cleared, so deprecatedEvents keeps names added by
            // earlier refreshes.
            deprecatedParams.clear()
            for (key in jsonData.keys()) {
                val data = jsonData.getJSONObject(key)
                if (data == null) {
                    continue
                } else if (data.optBoolean("is_deprecated_event")) {
                    deprecatedEvents.add(key)
                } else {
                    val deprecatedParamArr = data.optJSONArray("deprecated_param")
                    val list = ArrayList<String>()

                    val rule = DeprecatedParamRule(key, list)
                    if (deprecatedParamArr != null) {
                        val paramNames = Utility.convertJSONArrayToList(deprecatedParamArr)
                        rule.paramNames = paramNames
                    }
                    deprecatedParams.add(rule)
                }
            }
        } catch (e: Exception) {
            // No-op
        } catch (t: Throwable) {
            // Throwables that are not Exceptions are passed to CrashShield with this object.
            CrashShield.recordCrash(t, this)
        }

    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShield.isCrashedObject(DeprecatedEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }

            // An explicit iterator lets matches be removed from the caller's list in place while
            // walking it.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                if (synchronized(DeprecatedEventFilter) { deprecatedEvents.contains(event.name) }) {
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShield.recordCrash(t, DeprecatedEventFilter::class.java)
        }

    }
}
