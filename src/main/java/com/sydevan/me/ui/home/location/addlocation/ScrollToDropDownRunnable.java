/*
 * Scrolls the pickup screen's nested scroll view to the drop-down container's vertical position,
 * read at the moment the runnable runs.
 */
package com.sydevan.me.ui.home.location.addlocation;

public final class ScrollToDropDownRunnable implements Runnable {
    public final DeliveryPickupFragment deliveryPickupFragment;

    public ScrollToDropDownRunnable(DeliveryPickupFragment deliveryPickupFragment) {
        this.deliveryPickupFragment = deliveryPickupFragment;
    }

    @Override
    public final void run() {
        DeliveryPickupFragment fragment = this.deliveryPickupFragment;
        // getY returns a float that is truncated to an int; for example, 312.7 becomes 312.
        fragment.nestedScroll.scrollToPosition((int) fragment.llDropDown.getY());
    }
}
