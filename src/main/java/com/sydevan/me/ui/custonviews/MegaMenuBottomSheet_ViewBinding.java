/*
 * Binds the views of a MegaMenuBottomSheet layout into that sheet's fields and sends debounced
 * taps on the close icon to its onViewClicked method. unbind clears those fields and the click
 * listener, and each binding can be unbound only once.
 */
package com.sydevan.me.ui.custonviews;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class MegaMenuBottomSheet_ViewBinding implements Unbinder {
    public MegaMenuBottomSheet target;
    public View ivCloseView;

    public MegaMenuBottomSheet_ViewBinding(final MegaMenuBottomSheet megaMenuBottomSheet, View view) {
        this.target = megaMenuBottomSheet;
        // findRequiredView throws when the layout has no iv_close view; the description string
        // names the field and method in that error.
        View closeView = Utils.findRequiredView(view, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        megaMenuBottomSheet.ivClose = (AppCompatImageView) Utils.castView(closeView, R.id.iv_close, "field 'ivClose'", AppCompatImageView.class);
        this.ivCloseView = closeView;
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so rapid taps do not call onViewClicked twice.
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                megaMenuBottomSheet.onViewClicked();
            }
        });
        megaMenuBottomSheet.rlTitle = (LinearLayoutCompat) Utils.findRequiredViewAsType(view, R.id.rl_title, "field 'rlTitle'", LinearLayoutCompat.class);
        megaMenuBottomSheet.rvMegaMenu = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_mega_menu, "field 'rvMegaMenu'", RecyclerView.class);
        megaMenuBottomSheet.bottomSheet = (ConstraintLayout) Utils.findRequiredViewAsType(view, R.id.bottom_sheet, "field 'bottomSheet'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        MegaMenuBottomSheet megaMenuBottomSheet = this.target;
        if (megaMenuBottomSheet == null) {
            // A second unbind finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        megaMenuBottomSheet.ivClose = null;
        megaMenuBottomSheet.rlTitle = null;
        megaMenuBottomSheet.rvMegaMenu = null;
        megaMenuBottomSheet.bottomSheet = null;
        // ivCloseView is kept so the listener can still be detached here after the sheet's ivClose
        // field has been cleared.
        this.ivCloseView.setOnClickListener(null);
        this.ivCloseView = null;
    }
}
