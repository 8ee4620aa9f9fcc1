package com.sydevan.me.ui.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;

/**
 * Binds the search screen's views into SearchItemFragment. Taps on back, clear search, the cart
 * bar and explore go to onViewClicked, debounced.
 */
public class SearchItemFragment_ViewBinding implements Unbinder {
    public SearchItemFragment target;

    public View cartView;
    public View clearSearchView;
    public View exploreView;
    public View backView;

    public SearchItemFragment_ViewBinding(SearchItemFragment target, View source) {
        this.target = target;

        View view;
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cart, "field 'cvCart' and method 'onViewClicked'");
        target.cvCart = Utils.castView(view, R.id.cart, "field 'cvCart'", ConstraintLayout.class);
        cartView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", AppCompatTextView.class);
        target.tvErrorDescription = Utils.findRequiredViewAsType(source, R.id.tv_error_description, "field 'tvErrorDescription'", AppCompatTextView.class);
        target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onViewClicked'");
        target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
        clearSearchView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.rlData = Utils.findRequiredViewAsType(source, R.id.rl_toolbar, "field 'rlData'", RelativeLayout.class);
        target.tvAddToCrt = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_explore, "field 'tvExplore' and method 'onViewClicked'");
        target.tvExplore = Utils.castView(view, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
        exploreView = view;
        view.setOnClickListener(new ViewClickListener(target));
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new ViewClickListener(target));
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", AppCompatEditText.class);
        target.rvMenuItem = Utils.findRequiredViewAsType(source, R.id.rv_menu_item, "field 'rvMenuItem'", RecyclerView.class);
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    }

    @Override
    public final void unbind() {
        SearchItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSaved = null;
        target.tvTotalPrice = null;
        target.cvCart = null;
        target.tvErrorText = null;
        target.tvErrorDescription = null;
        target.clErrorContainer = null;
        target.ivClearSearch = null;
        target.rlData = null;
        target.tvAddToCrt = null;
        target.tvItems = null;
        target.tvExplore = null;
        target.ivBack = null;
        target.container = null;
        target.ivItemNotFound = null;
        target.etSearch = null;
        target.rvMenuItem = null;
        target.shimmerFrameLayout = null;

        cartView.setOnClickListener(null);
        cartView = null;
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        exploreView.setOnClickListener(null);
        exploreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

    private static final class ViewClickListener extends DebouncingOnClickListener {
        private final SearchItemFragment target;

        ViewClickListener(SearchItemFragment target) {
            this.target = target;
        }

        @Override
        public void doClick(View view) {
            target.onViewClicked(view);
        }
    }
}
