package com.sydevan.me.ui.home.menu.cart

/** Told which cart row was tapped, by its adapter position. */
fun interface CartItemClickHandler {
    fun onItemClick(position: Int)
}
