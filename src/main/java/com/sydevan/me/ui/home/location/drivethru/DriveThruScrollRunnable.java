/*
 * Smoothly scrolls the fragment's nested scroll view to the drop-down layout's Y position,
 * truncated to whole pixels, keeping x at zero.
 */
package com.sydevan.me.ui.home.location.drivethru;

public final class DriveThruScrollRunnable implements Runnable {
    public final DriveThruFragment fragment;

    public DriveThruScrollRunnable(DriveThruFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void run() {
        fragment.nestedScroll.smoothScrollTo(0, (int) fragment.llDropDown.getY());
    }
}
