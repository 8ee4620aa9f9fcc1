package com.sydevan.me.ui.home.menu.cart;

import android.view.View;

/**
 * Pads the toolbar title equally on both sides so it stays centred between the back and edit
 * buttons.
 */
public final class ToolbarPaddingRunnable
        implements Runnable
{
    public final CartFragment fragment;

    public ToolbarPaddingRunnable(CartFragment fr) {
        fragment = fr;
    }

    @Override
    public final void run()
    {
        int backButtonSpace;
        int editButtonSpace;
        CartFragment fragment = this.fragment;
        // Skipped when any view is missing, the fragment is detached, or the delivery promise is
        // visible.
        if (fragment.conToolbar == null || fragment.clTitle == null || fragment.ivBack == null || fragment.tvEdit == null || fragment.clDeliveryPromise == null || !fragment.isAdded() || fragment.clDeliveryPromise.getVisibility() == View.VISIBLE)
        {
            return;
        }
        int toolbarWidth = fragment.conToolbar.getWidth();
        // Width is 0 before layout, when the button positions below are not yet measured.
        if (toolbarWidth <= 0)
        {
            return;
        }
        // Space taken by the back button and, if shown, the edit button, in layout direction
        if (fragment.conToolbar.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
        {
            backButtonSpace = toolbarWidth - fragment.ivBack.getLeft();
            if (fragment.tvEdit.getVisibility() == View.VISIBLE)
            {
                editButtonSpace = fragment.tvEdit.getRight();
            } else
            {
                editButtonSpace = backButtonSpace;
            }
        } else
        {
            backButtonSpace = fragment.ivBack.getRight();
            if (fragment.tvEdit.getVisibility() == View.VISIBLE)
            {
                editButtonSpace = toolbarWidth - fragment.tvEdit.getLeft();
            } else
            {
                editButtonSpace = backButtonSpace;
            }
        }
        // Equal padding on both sides keeps the title centred
        int titlePadding = Math.max(backButtonSpace, editButtonSpace);

        View view = fragment.clTitle;
        view.setPaddingRelative(titlePadding, view.getPaddingTop(), titlePadding, fragment.clTitle.getPaddingBottom());
    }
}
