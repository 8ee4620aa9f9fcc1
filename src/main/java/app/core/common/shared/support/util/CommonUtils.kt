package app.core.common.shared.support.util

import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.kfc.egypt.R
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

    /** The message with a retry action; dismissing it any other way counts as a skip. */
    @JvmStatic
    fun showSnackbar(listener: SnackBarListener, view: View, message: String) {
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(view.context.getString(R.string.base_dialog_retry)) { listener.onRetryRequested() }
        snackbar.addCallback(object : Snackbar.Callback() {
            override fun onDismissed(bar: Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION) listener.onSkipRequested()
            }
        })
        snackbar.show()
    }
}
