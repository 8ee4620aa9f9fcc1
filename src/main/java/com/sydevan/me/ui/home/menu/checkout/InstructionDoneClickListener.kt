package com.sydevan.me.ui.home.menu.checkout

import android.view.View
import app.core.common.shared.support.util.DimensionUtils

/** Adds the typed delivery instruction to the cart's instructions and clears the field. */
class InstructionDoneClickListener(val fragment: CheckOutFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val text = fragment.etInstruction.text.toString().trim()
        if (text.isNotEmpty()) fragment.checkoutModel.addInstruction(text)
        fragment.etInstruction.setText("")
        DimensionUtils.hideKeyboard(fragment.activity)
    }
}
