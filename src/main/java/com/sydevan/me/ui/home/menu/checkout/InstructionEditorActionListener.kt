package com.sydevan.me.ui.home.menu.checkout

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/** The keyboard's "done" on the instruction field adds the instruction. */
class InstructionEditorActionListener(val fragment: CheckOutFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId != EditorInfo.IME_ACTION_DONE) return false
        InstructionDoneClickListener(fragment).onClick(view)
        return true
    }
}
