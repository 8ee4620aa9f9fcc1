/*
 * Wires a FullMenuFragment to its menu screen views. The constructor looks up each required view
 * in source, casts it to the declared type and stores it on the fragment. It also gives four views
 * a debounced click listener that forwards to target.onViewClicked. Those four views are kept in
 * fields here so that unbind, called once after construction, can clear the fragment's view fields
 * and detach the listeners.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.kfc.egypt.R;

/**
 * Binds FullMenuFragment's view fields and click handlers to a view tree. unbind() undoes this and may
 * run only once per binding.
 */
public class MenuFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that as its
     * already-cleared marker.
     */
    public FullMenuFragment target;

    /**
     * This and the next three fields are held only so unbind can remove the listeners set on them.
     */
    public View viewMegaMenu;

    public View viewBack;

    public View viewViewCart;

    public View viewSearch;

    public MenuFragment_ViewBinding(final FullMenuFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type; the
        // quoted text names the field in that message.
        target.vpMenu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vpMenu'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tabLayout'", TabLayout.class);
        // tv_mega_menu is both a field and a click source, so it is found once untyped, then cast
        // for the field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.tv_mega_menu, "field 'ivMegaMenu' and method 'onViewClicked'");
        target.ivMegaMenu = Utils.castView(view, R.id.tv_mega_menu, "field 'ivMegaMenu'", AppCompatTextView.class);
        viewMegaMenu = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind detaches it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.cvCart = Utils.findRequiredViewAsType(source, R.id.cart, "field 'cvCart'", ConstraintLayout.class);
        target.tvItems = Utils.findRequiredViewAsType(source, R.id.tv_items, "field 'tvItems'", AppCompatTextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvTotalPrice'", AppCompatTextView.class);
        target.tvAddToCrt = Utils.findRequiredViewAsType(source, R.id.tv_add_to_cart, "field 'tvAddToCrt'", AppCompatTextView.class);
        target.ivProductImage = Utils.findRequiredViewAsType(source, R.id.iv_product_image, "field 'ivProductImage'", AppCompatImageView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
        target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", AppCompatTextView.class);
        target.tvItemsLabel = Utils.findRequiredViewAsType(source, R.id.tv_items_label, "field 'tvItemsLabel'", AppCompatTextView.class);
        target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerView.class);
        target.clTermsCondition = Utils.findRequiredViewAsType(source, R.id.cl_lto_terms, "field 'clTermsCondition'", ConstraintLayout.class);
        target.tvKnowMore = Utils.findRequiredViewAsType(source, R.id.tv_know_more, "field 'tvKnowMore'", AppCompatTextView.class);
        target.consAddToCart = Utils.findRequiredViewAsType(source, R.id.cons_add_to_cart, "field 'consAddToCart'", ConstraintLayout.class);
        // iv_back, cl_view_cart and iv_search are click sources only and set no fragment field;
        // all four listeners call the same onViewClicked with the clicked view, which must tell
        // them apart itself.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cl_view_cart, "method 'onViewClicked'");
        viewViewCart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public final void unbind() {
        // target is read into a local and this.target is cleared before any other work, so a
        // second call hits the null check and throws instead of clearing twice.
        FullMenuFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views of this tree.
        target.vpMenu = null;
        target.tabLayout = null;
        target.ivMegaMenu = null;
        target.cvCart = null;
        target.tvItems = null;
        target.tvTotalPrice = null;
        target.tvAddToCrt = null;
        target.ivProductImage = null;
        target.container = null;
        target.tvSaved = null;
        target.tvItemsLabel = null;
        target.rvMenu = null;
        target.clTermsCondition = null;
        target.tvKnowMore = null;
        target.consAddToCart = null;

        // Removing each listener breaks the view-to-fragment link that the listener holds; the
        // view field is then dropped too.
        viewMegaMenu.setOnClickListener(null);
        viewMegaMenu = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewViewCart.setOnClickListener(null);
        viewViewCart = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
