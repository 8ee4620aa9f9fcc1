package app.core.common.shared.support.util

import android.app.Activity
import android.content.Context

/**
 * The support chat's shared instance: the application context and the language the chat runs in,
 * set again by each screen that starts.
 */
class InstanceHolder {
    var context: Context? = null
    var language: String? = null

    fun initialize(activity: Activity, context: Context, language: String?) {
        this.context = context
        this.language = language
    }

    companion object {
        @JvmStatic
        var instance: InstanceHolder? = null
    }
}
