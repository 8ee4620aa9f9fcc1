package com.sydevan.me.ui.home.menu.checkout

import android.text.Editable
import android.text.TextWatcher
import java.util.Locale

/** Counts the characters left for the instruction, e.g. "280/300", and allows "done" once something is typed. */
class InstructionTextWatcher(val fragment: CheckOutFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
        fragment.tvCounter.text = String.format(Locale.ENGLISH, "%d/%d", fragment.instructionMaxLength - s.length, 300)
        fragment.tvInstructionsDone.isEnabled = s.isNotBlank()
    }
}
