package app.core.common.shared.support.util

import android.content.Context
import com.sydevan.me.data.preference.PrefManager

/** The app's language and strings read in it. */
class LocaleHelper {
    companion object {
        @JvmField
        var instance: LocaleHelper? = null

        @JvmStatic
        fun getInstance(): LocaleHelper = instance ?: LocaleHelper().also { instance = it }

        @JvmStatic
        fun getLanguage(): String = PrefManager.getLanguage()

        @JvmStatic
        fun getString(context: Context, id: Int): String = ContextResources.getLocalizedString(context, id)
    }
}
