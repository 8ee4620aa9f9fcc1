package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager

/** The country's configured values that screens show. */
object ConfigStore {
    /** The currency prices are shown in. */
    @JvmStatic
    fun getCurrency(): String? = PrefManager.getInstance().currency
}
