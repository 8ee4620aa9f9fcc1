package com.sydevan.me.ui.home.menu.checkout

import android.view.KeyEvent
import android.view.View

/** Enter on the instruction field adds the instruction instead of breaking the line. */
class InstructionKeyListener(val fragment: CheckOutFragment) : View.OnKeyListener {
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false
        if (event.action == KeyEvent.ACTION_UP) InstructionDoneClickListener(fragment).onClick(view)
        return true
    }
}
