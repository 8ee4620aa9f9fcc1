package app.core.common.shared.support.util

import android.text.InputFilter
import android.widget.EditText

/** Makes the field drop every character of [characters] and keep at most [setMaxLength] characters. */
fun EditText.blockCharacters(characters: String, setMaxLength: Int) {
    val blocked = InputFilter { source, start, end, _, _, _ ->
        val kept = StringBuilder()
        for (i in start until end) if (characters.indexOf(source[i]) < 0) kept.append(source[i])
        if (kept.length == end - start) null else kept
    }
    filters = arrayOf(blocked, InputFilter.LengthFilter(setMaxLength))
}

/** Runs the field's current text through its filters again, keeping the cursor at the end. */
fun EditText.refreshInput() {
    setText(text?.toString() ?: "")
    setSelection(text?.length ?: 0)
}
