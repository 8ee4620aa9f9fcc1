package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.torlevex.api.model.config.Instructions

/**
 * A tap on one of the user's instruction chips removes that instruction, in the editor only; the
 * chip's id is its index in the list.
 */
class InstructionChipClickListener(
    val holder: CartInstructionsViewHolder,
    val isInitialView: Boolean,
    val instructions: List<Instructions>
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (isInitialView || v.id !in instructions.indices) return
        ((holder.listener as CartAdapter).host as CartFragment).cartViewModel.removeInstruction(instructions[v.id])
    }
}
