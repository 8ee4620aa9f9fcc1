package app.core.common.shared.support.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Narrows the sheet's list to the nationalities whose name contains the typed text, ignoring case.
 */
class NationalitySearchWatcher(val sheet: NationalityBottomSheet) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val query = s?.toString()?.trim().orEmpty()
        sheet.adapter.items = sheet.arrNationalities.filter { it.name.contains(query, true) }
        sheet.adapter.notifyDataSetChanged()
    }
}
