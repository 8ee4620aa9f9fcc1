/*
 * Binds the menu fragment's views by finding each required id in the source view and storing it,
 * cast to the expected type, in the matching fragment field. Every lookup uses
 * findRequiredViewAsType, so a missing id or a view of another type stops construction with an
 * exception. unbind clears the same fields and the target, after which code that reads them, such
 * as the image consumers' use of cvProductImage, fails.
 */
package com.sydevan.me.ui;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kfc.egypt.R;

public class MenuBaseFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind; null is how unbind recognises a
     * second call.
     */
    public MenuBaseFragment target;

    public MenuBaseFragment_ViewBinding(MenuBaseFragment target, View source) {
        this.target = target;

        target.tvAddToCart = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
        target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", AppCompatTextView.class);
        target.cvProductImage = Utils.findRequiredViewAsType(source, R.id.cvProductImage, "field 'cvProductImage'", ProductImageCardView.class);
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        // This field is filled from ll_location_container, so the layout must keep that id on a
        // LinearLayout.
        target.scvCustomizeContainer = Utils.findRequiredViewAsType(source, R.id.ll_location_container, "field 'scvCustomizeContainer'", LinearLayout.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvCustomizationView = Utils.findRequiredViewAsType(source, R.id.tv_customization_view, "field 'tvCustomizationView'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.slashedPrice = Utils.findRequiredViewAsType(source, R.id.slashedPrice, "field 'slashedPrice'", AppCompatTextView.class);
        target.clCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'clCart'", ConstraintLayout.class);
        target.flTimer = Utils.findRequiredViewAsType(source, R.id.fl_timer, "field 'flTimer'", FrameLayout.class);
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", android.widget.Chronometer.class);
        target.tvTimerText = Utils.findRequiredViewAsType(source, R.id.tv_timer_txt, "field 'tvTimerText'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
        MenuBaseFragment target = this.target;
        // A repeated unbind throws instead of returning quietly, because the first call already
        // set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call reaches the check above.
        this.target = null;

        // Every field assigned in the constructor is nulled here; a field added there must be
        // added here too, or it still references the view after unbind.
        target.tvAddToCart = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.tvReset = null;
        target.cvProductImage = null;
        target.toolbarLayout = null;
        target.appBar = null;
        target.scvCustomizeContainer = null;
        target.tvItems = null;
        target.tvCustomizationView = null;
        target.tvPrice = null;
        target.slashedPrice = null;
        target.clCart = null;
        target.flTimer = null;
        target.tvTimer = null;
        target.tvTimerText = null;
    }
}
