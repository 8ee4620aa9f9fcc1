package com.sydevan.me.ui.home.location.dinein

/** With the keyboard open, the dine-in screen scrolls to its city and store fields. */
class KeyboardScrollRunnable(private val fragment: DineInFragment) : Runnable {
    override fun run() {
        fragment.nestedScroll.smoothScrollTo(0, fragment.llDropDown.y.toInt())
    }
}
