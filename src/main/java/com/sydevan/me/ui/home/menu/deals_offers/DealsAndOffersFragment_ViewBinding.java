package com.sydevan.me.ui.home.menu.deals_offers;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

/**
 * Binds the deals screen's views into DealsAndOffersFragment. Taps on back, apply, clear coupon
 * code and explore go to onViewClicked, debounced.
 */
public class DealsAndOffersFragment_ViewBinding implements Unbinder {
    public DealsAndOffersFragment target;

    public View clearCouponCodeView;
    public View applyView;
    public View backView;
    public View exploreView;

    public DealsAndOffersFragment_ViewBinding(DealsAndOffersFragment target, View source) {
        this.target = target;

        View view;
        target.etCouponCode = Utils.findRequiredViewAsType(source, R.id.et_coupon_code, "field 'etCouponCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_coupon_code, "field 'ivClearCouponCode' and method 'onViewClicked'");
        target.ivClearCouponCode = Utils.castView(view, R.id.iv_clear_coupon_code, "field 'ivClearCouponCode'", AppCompatImageView.class);
        clearCouponCodeView = view;
        view.setOnClickListener(new ViewClickListener(target));
        view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onViewClicked'");
        target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", AppCompatTextView.class);
        applyView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.tvCouponInvalid = Utils.findRequiredViewAsType(source, R.id.tv_coupon_invalid, "field 'tvCouponInvalid'", AppCompatTextView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        target.rvDeals = Utils.findRequiredViewAsType(source, R.id.rv_deals, "field 'rvDeals'", RecyclerView.class);
        target.rvKfClubDeals = Utils.findRequiredViewAsType(source, R.id.rv_kfc_deals, "field 'rvKfClubDeals'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_explore, "field 'tvExplore' and method 'onViewClicked'");
        target.tvExplore = Utils.castView(view, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
        exploreView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
        target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
        target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
        target.clCouponCodeInputContainer = Utils.findRequiredViewAsType(source, R.id.cl_coupon_code_input_container, "field 'clCouponCodeInputContainer'", ConstraintLayout.class);
        target.clCouponApplyContainer = Utils.findRequiredViewAsType(source, R.id.cl_coupon_apply_container, "field 'clCouponApplyContainer'", ConstraintLayout.class);
        target.tvKfClubLabel = Utils.findRequiredViewAsType(source, R.id.tv_kfc_club_label, "field 'tvKfClubLabel'", AppCompatTextView.class);
        target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
        target.nsScrollview = Utils.findRequiredViewAsType(source, R.id.ns_scrollview, "field 'nsScrollview'", NestedScrollView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Only the listeners are cleared: the fragment's fields are lateinit and take no null.
     */
    @Override
    public final void unbind() {
        DealsAndOffersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        clearCouponCodeView.setOnClickListener(null);
        clearCouponCodeView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        backView.setOnClickListener(null);
        backView = null;
        exploreView.setOnClickListener(null);
        exploreView = null;
    }

    private static final class ViewClickListener extends DebouncingOnClickListener {
        private final DealsAndOffersFragment target;

        ViewClickListener(DealsAndOffersFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
