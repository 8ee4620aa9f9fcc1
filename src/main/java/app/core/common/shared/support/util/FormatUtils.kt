package app.core.common.shared.support.util

import com.kfc.egypt.R
import com.sydevan.me.App
import java.util.Locale

/** Texts of the QR scanner. */
object FormatUtils {
    /** The scanner's help line: the country whose kiosk codes it reads, formatted for the app's language. */
    @JvmStatic
    fun getQrHelpText(countryCode: String?, language: String?): String =
        String.format(
            Locale(language ?: "en"),
            ContextResources.create(App.getAppContext()).getString2(R.string.location_qr_help),
            countryCode?.uppercase(Locale.ROOT) ?: ""
        )
}
