package app.core.common.shared.support.util

import android.content.Context
import com.torlevex.api.model.Nationality
import java.util.Locale

object CommonUtils {
    /** Every country the platform knows, as ISO-3 code and name in the app's language, sorted by name. */
    @JvmStatic
    fun getNationalities(context: Context): List<Nationality> {
        val locale = context.resources.configuration.locales[0]
        return Locale.getISOCountries().map { Locale("", it) }.map { country ->
            Nationality().apply { code = country.isO3Country; name = country.getDisplayCountry(locale) }
        }.sortedBy { it.name }
    }
}
