package com.sydevan.me.ui.home.location

import com.google.android.material.tabs.TabLayout

/** Selects the tab of the preselected order mode once it was added, which scrolls it into view. */
class TabRevealRunnable(private val fragment: LocationBaseFragment, private val tab: TabLayout.Tab) : Runnable {
    override fun run() {
        if (fragment.isFragmentActive && !tab.isSelected) tab.select()
    }
}
