/*
 * Binds the order-history fragment's views into its fields and sends debounced taps on the back
 * and login views to the fragment's onViewClicked. The constructor looks up each id under the
 * source view; a missing view, or one of the wrong type, fails there, with the quoted field name
 * in the error. unbind undoes this once: it nulls every field, detaches both listeners and drops
 * its own references. A second unbind throws, so each binding must be unbound exactly one time,
 * after construction.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class OrderHistoryFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public OrderHistoryFragment fragment;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    public View ivBackView;

    public View tvLoginView;

    public OrderHistoryFragment_ViewBinding(OrderHistoryFragment fragment, View source) {
        this.fragment = fragment;


        View view;
        // The two views with click handlers are looked up untyped first, so the same view can be
        // cast into the field and also get a listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        fragment.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        ivBackView = view;
        view.setOnClickListener(new IvBackClickListener(fragment));
        fragment.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", AppCompatTextView.class);
        fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        fragment.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rv_order_list, "field 'rvOrderList'", RecyclerView.class);
        fragment.tvEmptyHeader = Utils.findRequiredViewAsType(source, R.id.tv_empty_header, "field 'tvEmptyHeader'", AppCompatTextView.class);
        fragment.ivErrorImage = Utils.findRequiredViewAsType(source, R.id.iv_error_image, "field 'ivErrorImage'", AppCompatImageView.class);
        fragment.clEmptyOrderContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_order_container, "field 'clEmptyOrderContainer'", ConstraintLayout.class);
        fragment.tvEmptyErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_empty_error_desc, "field 'tvEmptyErrorDesc'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        fragment.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", AppCompatTextView.class);
        tvLoginView = view;
        view.setOnClickListener(new TvLoginClickListener(fragment));
        fragment.clContainer = Utils.findRequiredViewAsType(source, R.id.cl_container, "field 'clContainer'", ConstraintLayout.class);
    }

    @Override
    public final void unbind() {
        OrderHistoryFragment fragment = this.fragment;
        // Guards against a double unbind, after which the fragment's fields would already be null.
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields are nulled, so even if a later step fails the
        // binding counts as spent.
        this.fragment = null;


        fragment.ivBack = null;
        fragment.tvToolbarTitle = null;
        fragment.toolbar = null;
        fragment.rvOrderList = null;
        fragment.tvEmptyHeader = null;
        fragment.ivErrorImage = null;
        fragment.clEmptyOrderContainer = null;
        fragment.tvEmptyErrorDesc = null;
        fragment.tvLogin = null;
        fragment.clContainer = null;

        // Removing the listeners stops these views from holding on to the fragment after
        // unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
    }

    /**
     * The debouncing base class drops taps that follow too closely on an accepted one, so a double
     * tap calls onViewClicked only once.
     */
    static class IvBackClickListener extends DebouncingOnClickListener
    {
        final OrderHistoryFragment target;

        IvBackClickListener(OrderHistoryFragment v1) {
            super();
            target = v1;
        }


        @Override
        public void doClick(View viw) {
            // Both listeners call the same handler and pass the tapped view, which is what lets
            // the handler tell back from login.
            target.onViewClicked(viw);
        }
    }

    static class TvLoginClickListener extends DebouncingOnClickListener
    {
        final OrderHistoryFragment target;

        TvLoginClickListener(OrderHistoryFragment v1) {
            super();
            target = v1;
        }


        @Override
        public void doClick(View viw) {
            target.onViewClicked(viw);
        }
    }
}
