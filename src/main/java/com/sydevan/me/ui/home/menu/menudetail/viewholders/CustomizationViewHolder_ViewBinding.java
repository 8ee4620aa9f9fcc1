/*
 * Butter Knife view binding for the holder: the constructor finds the required tv_title view,
 * checks its type and assigns it to tvTitle. unbind clears that reference, and a second call
 * throws IllegalStateException.
 */
package com.sydevan.me.ui.home.menu.menudetail.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CustomizationViewHolder_ViewBinding implements Unbinder {
    public CustomizationViewHolder target;

    public CustomizationViewHolder_ViewBinding(CustomizationViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    }

    @Override
    public final void unbind() {
        CustomizationViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before tvTitle makes any later unbind hit the check above.
        this.target = null;

        target.tvTitle = null;
    }
}
