package app.core.common.shared.support.util

import com.sydevan.me.data.preference.PrefManager

/** The country's currency, and the symbol that the last opened product detail brought. */
object CurrencyHelper {
    private var currencySymbol: String? = null

    @JvmStatic
    fun getCurrency(): String = PrefManager.getInstance().getCurrency()

    @JvmStatic
    fun setCurrencySymbol(symbol: String?) {
        currencySymbol = symbol
    }

    @JvmStatic
    fun getCurrencySymbol(): String? = currencySymbol ?: getCurrency()
}
