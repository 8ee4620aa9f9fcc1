package com.sydevan.me.ui.home.menu.checkout

import android.view.View

/** "Save for next orders": the cart's instructions are kept for the user's later orders. */
class InstructionSaveClickListener(val fragment: CheckOutFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.cbSaveInstructions.isChecked) fragment.checkoutModel.saveUserInstructions()
    }
}
