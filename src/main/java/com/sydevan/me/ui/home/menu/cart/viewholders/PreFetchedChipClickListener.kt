package com.sydevan.me.ui.home.menu.cart.viewholders

import android.view.View
import com.sydevan.me.ui.home.menu.cart.CartAdapter
import com.sydevan.me.ui.home.menu.cart.CartFragment
import com.torlevex.api.model.config.Instructions

/**
 * A tap on a suggested instruction chip adds that instruction to the user's; the chip's id is its
 * index in the list.
 */
class PreFetchedChipClickListener(val holder: CartInstructionsViewHolder, val instructions: List<Instructions>) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (v.id !in instructions.indices) return
        ((holder.listener as CartAdapter).host as CartFragment).cartViewModel.addInstruction(instructions[v.id].instructionText)
    }
}
