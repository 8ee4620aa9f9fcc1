/*
 * Binds the promo-code sheet's close icon, code label, description and terms WebView into a
 * PromoCodeDetailBottomSheet. The close icon and code label are each routed to its onViewClicked
 * through debounced listeners. Both clickable views are kept here so that unbind can remove their
 * listeners, and unbind also nulls the sheet's fields.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class PromoCodeDetailBottomSheet_ViewBinding implements Unbinder {
    public PromoCodeDetailBottomSheet target;

    public View viewCross;

    public View viewCouponCode;

    /**
     * source must hold all four IDs with the stated types. A missing or mismatched view throws at
     * that lookup.
     */
    public PromoCodeDetailBottomSheet_ViewBinding(PromoCodeDetailBottomSheet target, View source) {
        this.target = target;

        View view;
        // The close icon and the code label are each looked up once, cast into the sheet's field
        // and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.iv_cross, "field 'ivCross' and method 'onViewClicked'");
        target.ivCross = Utils.castView(view, R.id.iv_cross, "field 'ivCross'", AppCompatImageView.class);
        viewCross = view;
        // The debouncing base drops rapid repeat taps. The sheet then chooses between dismiss and
        // copy by the view's ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_coupon_code, "field 'tvCouponCode' and method 'onViewClicked'");
        target.tvCouponCode = Utils.castView(view, R.id.tv_coupon_code, "field 'tvCouponCode'", AppCompatTextView.class);
        viewCouponCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCouponDesc = Utils.findRequiredViewAsType(source, R.id.tv_coupon_desc, "field 'tvCouponDesc'", AppCompatTextView.class);
        target.wvPromoTerms = Utils.findRequiredViewAsType(source, R.id.wv_promo_terms, "field 'wvPromoTerms'", WebView.class);
    }

    @Override
    public final void unbind() {
        // target is nulled on the first call, so a second call throws IllegalStateException.
        PromoCodeDetailBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCross = null;
        target.tvCouponCode = null;
        target.tvCouponDesc = null;
        target.wvPromoTerms = null;

        // Removing the listeners stops the views from reaching the sheet after unbinding.
        viewCross.setOnClickListener(null);
        viewCross = null;
        viewCouponCode.setOnClickListener(null);
        viewCouponCode = null;
    }
}
