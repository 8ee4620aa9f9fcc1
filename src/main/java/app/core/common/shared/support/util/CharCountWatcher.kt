package app.core.common.shared.support.util

import android.text.Editable
import android.text.TextWatcher

/** The deletion feedback's count and submit button follow the typed text. */
class CharCountWatcher(val fragment: DeleteAccountFeedbackFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.updateCharCount()
        fragment.updateSubmitButton()
    }
}
