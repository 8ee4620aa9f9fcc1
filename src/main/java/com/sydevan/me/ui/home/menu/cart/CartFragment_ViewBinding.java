/*
 * Binds the cart screen's views to the fields of a CartFragment and routes seven of them to its
 * click handler, then undoes all of it on unbind. The constructor looks up every view in the
 * inflated layout, stores it in the fragment, and attaches a debounced listener to the clickable
 * ones. Those clickable views are also kept here, so unbind can later detach their listeners. The
 * constructor must run after the layout is inflated, and unbind must be called exactly once, when
 * the fragment's view goes away.
 */
package com.sydevan.me.ui.home.menu.cart;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in. unbind sets this to null, and that null is how a second
     * unbind call is detected.
     */
    public CartFragment target;

    /**
     * Each view* field keeps a clicked view only so that unbind can remove its listener. It has no
     * other reader in this class.
     */
    public View viewEdit;

    public View viewBack;

    public View viewExploreMenu;

    public View viewAddToCart;

    public View viewTnc;

    public View viewInfo;

    public View viewViewCart;

    /**
     * Every ID below must exist in source, and each view must have the stated type. The first
     * missing or mismatched view throws, so the fragment is left partly bound.
     */
    public CartFragment_ViewBinding(CartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the view up and casts it in one step. The quoted text only
        // names the field in the exception message when the view is absent or of another type.
        target.rlCartContainer = Utils.findRequiredViewAsType(source, R.id.rl_cart_container, "field 'rlCartContainer'", RelativeLayout.class);
        target.rvCart = Utils.findRequiredViewAsType(source, R.id.rv_cart, "field 'rvCart'", RecyclerView.class);
        // Clickable views are looked up once as plain View, then cast into the fragment field and
        // remembered for unbind. The same object gets both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", AppCompatTextView.class);
        viewEdit = view;
        // The debouncing base class drops rapid repeat clicks. Every clickable view on this screen
        // forwards to the same onViewClicked, so the fragment can tell them apart only by the view
        // it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.flashBarRed = Utils.findRequiredViewAsType(source, R.id.flashBarRed, "field 'flashBarRed'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageButton.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCart = Utils.findRequiredViewAsType(source, R.id.tv_cart, "field 'tvCart'", AppCompatTextView.class);
        target.tvNoOfCartItems = Utils.findRequiredViewAsType(source, R.id.tv_no_of_cart_items, "field 'tvNoOfCartItems'", AppCompatTextView.class);
        target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
        target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", AppCompatTextView.class);
        target.tvErrorDesc = Utils.findRequiredViewAsType(source, R.id.tv_error_desc, "field 'tvErrorDesc'", AppCompatTextView.class);
        target.clEmptyErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clEmptyErrorContainer'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_explore_menu, "field 'tvExploreMenu' and method 'onViewClicked'");
        target.tvExploreMenu = Utils.castView(view, R.id.tv_explore_menu, "field 'tvExploreMenu'", AppCompatButton.class);
        viewExploreMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
        target.slashedPrice = Utils.findRequiredViewAsType(source, R.id.slashedPrice, "field 'slashedPrice'", AppCompatTextView.class);
        // This field is bound as a plain View with no cast, so any view type with this ID is
        // accepted.
        target.totalSavingsLayout = Utils.findRequiredView(source, R.id.total_savings_layout, "field 'totalSavingsLayout'");
        view = Utils.findRequiredView(source, R.id.tv_add_to_cart, "field 'tvAddToCart' and method 'onViewClicked'");
        target.tvAddToCart = Utils.castView(view, R.id.tv_add_to_cart, "field 'tvAddToCart'", AppCompatTextView.class);
        viewAddToCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.clCartPallet = Utils.findRequiredViewAsType(source, R.id.clCartPallet, "field 'clCartPallet'", ConstraintLayout.class);
        target.clCart = Utils.findRequiredViewAsType(source, R.id.cl_cart, "field 'clCart'", ConstraintLayout.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.cl_view_cart, "field 'clViewCart' and method 'onViewClicked'");
        target.clViewCart = Utils.castView(view, R.id.cl_view_cart, "field 'clViewCart'", ConstraintLayout.class);
        viewViewCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_layout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
        target.tvMov = Utils.findRequiredViewAsType(source, R.id.tv_mov, "field 'tvMov'", AppCompatTextView.class);
        // The layout ID deliveryView is stored in the field clDeliveryPromise, and it must be a
        // LinearLayoutCompat.
        target.clDeliveryPromise = Utils.findRequiredViewAsType(source, R.id.deliveryView, "field 'clDeliveryPromise'", LinearLayoutCompat.class);
        target.conToolbar = Utils.findRequiredViewAsType(source, R.id.con_toolbar, "field 'conToolbar'", ConstraintLayout.class);
        target.clTitle = Utils.findRequiredViewAsType(source, R.id.clTitle, "field 'clTitle'", LinearLayoutCompat.class);
        target.tvDeliveryPromiseMessage = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromiseMessage, "field 'tvDeliveryPromiseMessage'", AppCompatTextView.class);
        target.tvDeliveryPromiseTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPromiseTime, "field 'tvDeliveryPromiseTime'", AppCompatTextView.class);
        // ivInfo and ivTnc get a click listener but no fragment field. Their listeners are the
        // named InfoClickListener and TncClickListener classes, which also forward to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.ivInfo, "method 'onViewClicked'");
        viewInfo = view;
        view.setOnClickListener(new InfoClickListener(target));
        view = Utils.findRequiredView(source, R.id.ivTnc, "method 'onViewClicked'");
        viewTnc = view;
        view.setOnClickListener(new TncClickListener(target));
    }

    /**
     * Keeps target in a local before clearing the field, so the fragment can still be reached
     * while its references are released.
     */
    @Override
    public final void unbind() {
        CartFragment target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every view reference the constructor set, so the fragment holds no views after
        // its layout is gone.
        target.rlCartContainer = null;
        target.rvCart = null;
        target.tvEdit = null;
        target.flashBarRed = null;
        target.ivBack = null;
        target.tvCart = null;
        target.tvNoOfCartItems = null;
        target.ivItemNotFound = null;
        target.tvErrorTitle = null;
        target.tvErrorDesc = null;
        target.clEmptyErrorContainer = null;
        target.tvExploreMenu = null;
        target.tvItems = null;
        target.tvPrice = null;
        target.slashedPrice = null;
        target.totalSavingsLayout = null;
        target.tvAddToCart = null;
        target.clCartPallet = null;
        target.clCart = null;
        target.tvSaved = null;
        target.clViewCart = null;
        target.shimmerFrameLayout = null;
        target.tvMov = null;
        target.clDeliveryPromise = null;
        target.conToolbar = null;
        target.clTitle = null;
        target.tvDeliveryPromiseMessage = null;
        target.tvDeliveryPromiseTime = null;

        // Removes each listener so the views no longer point back to the fragment. This relies on
        // the constructor having finished, because a partly bound instance leaves some of these
        // fields null.
        viewEdit.setOnClickListener(null);
        viewEdit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewExploreMenu.setOnClickListener(null);
        viewExploreMenu = null;
        viewAddToCart.setOnClickListener(null);
        viewAddToCart = null;
        viewViewCart.setOnClickListener(null);
        viewViewCart = null;
        viewInfo.setOnClickListener(null);
        viewInfo = null;
        viewTnc.setOnClickListener(null);
        viewTnc = null;
    }
}
