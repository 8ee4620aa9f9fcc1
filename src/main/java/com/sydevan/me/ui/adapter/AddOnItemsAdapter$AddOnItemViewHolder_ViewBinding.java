/*
 * Binds the four views of an add-on list row into the holder's fields and clears them again on
 * unbind. Each lookup is required and type-checked, so a row layout missing one of these ids, or
 * using another view type, fails when the holder is created. As with the fragment binding, a
 * second unbind throws IllegalStateException because the first one nulls target.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.kfc.egypt.R;

public class AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding implements Unbinder {
    public AddOnItemsAdapter.AddOnItemViewHolder target;

    public AddOnItemsAdapter$AddOnItemViewHolder_ViewBinding(AddOnItemsAdapter.AddOnItemViewHolder target, View view) {
        this.target = target;

        target.ivAddonItem = Utils.findRequiredViewAsType(view, R.id.iv_addon_item, "field 'ivAddonItem'", ProductImageCardView.class);
        target.tvAddonName = Utils.findRequiredViewAsType(view, R.id.tv_addon_name, "field 'tvAddonName'", AppCompatTextView.class);
        target.tvFinalPrice = Utils.findRequiredViewAsType(view, R.id.tv_final_price, "field 'tvFinalPrice'", AppCompatTextView.class);
        target.stepperView = Utils.findRequiredViewAsType(view, R.id.stepper_view, "field 'stepperView'", AddOnsStepperView.class);
    }

    @Override 
    public final void unbind() {
        AddOnItemsAdapter.AddOnItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the fields set in the constructor; keep both lists in step when adding a
        // view.
        target.ivAddonItem = null;
        target.tvAddonName = null;
        target.tvFinalPrice = null;
        target.stepperView = null;
    }
}
