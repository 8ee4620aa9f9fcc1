package app.core.common.shared.support.util

import android.text.Editable
import android.text.TextWatcher

/** Hands the text to the callback after every edit. */
class TextWatcherAdapter(val callback: Function1<String, Unit>) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        callback.invoke(s?.toString().orEmpty())
    }
}
