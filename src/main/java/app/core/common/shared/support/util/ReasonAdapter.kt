package app.core.common.shared.support.util

import android.content.Context
import android.widget.ArrayAdapter

/** The feedback reasons of a spinner, one text row each. */
class ReasonAdapter(context: Context?, reasons: List<String>) :
    ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_dropdown_item, reasons)
