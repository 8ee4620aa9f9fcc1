package app.core.common.shared.support.util

import android.graphics.Color
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.sydevan.me.data.preference.PrefManager
import com.torlevex.countrymanager.model.CountriesData

/**
 * The country picker of the change-country sheet, drawn into the sheet's container: the title and
 * message, one choice per served country (the current one checked) and the two buttons. Confirm
 * hands the checked country to the listener; cancel closes without one.
 */
class CountryChangeSheet {
    companion object {
        @JvmField
        var instance: CountryChangeSheet? = null
    }

    fun showChangeCountry(
        container: ViewGroup?, title: String?, message: String?, confirmText: String?, cancelText: String?,
        isCartEmpty: Boolean, shortCountryName: String?, country: String?, tickJson: String?,
        flagStyleLink: String?, styleMap: Map<String, String>?, listener: CountryPickerListener
    ) {
        val context = container?.context ?: return
        container.removeAllViews()
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        column.addView(TextView(context).apply { text = title })
        column.addView(TextView(context).apply { text = message })
        val group = RadioGroup(context)
        val selectedColor = styleMap?.get("selectedColor")?.let { Color.parseColor(it) }
        for (validation in PrefManager.getInstance().countrySpecificValidations ?: emptyList()) {
            val choice = RadioButton(context)
            choice.id = android.view.View.generateViewId()
            choice.text = validation.fullCountryName
            choice.tag = CountriesData(validation.country, null, null, null, validation.fullCountryName,
                validation.shortCountryName, emptyList(), 0)
            if (selectedColor != null) choice.setTextColor(selectedColor)
            group.addView(choice)
            if (validation.country.equals(country, ignoreCase = true)) group.check(choice.id)
        }
        column.addView(group)
        column.addView(Button(context).apply {
            text = confirmText
            setOnClickListener { listener.onCountrySelected(group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as CountriesData?) }
        })
        column.addView(Button(context).apply {
            text = cancelText
            setOnClickListener { listener.dismiss() }
        })
        container.addView(column)
    }
}
