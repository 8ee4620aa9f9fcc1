package com.sydevan.me.ui.home.menu.deals_offers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.kfc.egypt.R;

import app.core.common.shared.support.util.StringUtils2;

/**
 * Switches the apply controls as the coupon field becomes blank or non-blank.
 */
public final class CouponCodeTextWatcher implements TextWatcher {
    public final DealsAndOffersFragment fragment;

    public CouponCodeTextWatcher(DealsAndOffersFragment dealsAndOffersFragment) {
        this.fragment = dealsAndOffersFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        DealsAndOffersFragment dealsAndOffersFragment = this.fragment;
        // A blank entry disables Apply, removes its background and hides the divider and the clear
        // icon.
        if (StringUtils2.isBlank(editable.toString())) {
            dealsAndOffersFragment.vLine.setVisibility(View.GONE);
            dealsAndOffersFragment.tvApply.setEnabled(false);
            dealsAndOffersFragment.tvApply.setBackground(null);
            dealsAndOffersFragment.ivClearCouponCode.setVisibility(View.GONE);
            return;
        }
        // Typing resets the button text and clears any earlier invalid-coupon message. The
        // background removed above is not restored here.
        dealsAndOffersFragment.tvApply.setText(dealsAndOffersFragment.getString(R.string.apply));
        dealsAndOffersFragment.tvCouponInvalid.setText((CharSequence) null);
        dealsAndOffersFragment.vLine.setVisibility(View.VISIBLE);
        dealsAndOffersFragment.tvApply.setEnabled(true);
        dealsAndOffersFragment.ivClearCouponCode.setVisibility(View.VISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
