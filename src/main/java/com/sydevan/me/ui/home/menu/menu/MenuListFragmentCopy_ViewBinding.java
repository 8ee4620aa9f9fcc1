/*
 * ButterKnife view binding for MenuListFragmentCopy. The constructor, meant for the UI thread,
 * looks up nine required views in the inflated layout and stores them on the fragment. These are
 * the item list, container, empty/error container, not-found image, explore button, shimmer
 * placeholder, no-internet panel, and the change-country and retry buttons. unbind nulls the same
 * nine fields, so the fragment drops its references to them.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;

public class MenuListFragmentCopy_ViewBinding implements Unbinder {
  public MenuListFragmentCopy target;

  @UiThread
  public MenuListFragmentCopy_ViewBinding(MenuListFragmentCopy target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing from
    // source or the view has another type. A layout change therefore fails at bind time.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", ConstraintLayout.class);
    // The field name and id differ here: clErrorContainer is bound to cl_empty_error_container.
    target.clErrorContainer = Utils.findRequiredViewAsType(source, R.id.cl_empty_error_container, "field 'clErrorContainer'", ConstraintLayout.class);
    target.ivItemNotFound = Utils.findRequiredViewAsType(source, R.id.iv_item_not_found, "field 'ivItemNotFound'", AppCompatImageView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatButton.class);
    target.shimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout, "field 'shimmerFrameLayout'", ShimmerFrameLayout.class);
    target.noInternetView = Utils.findRequiredViewAsType(source, R.id.no_internet, "field 'noInternetView'", LinearLayout.class);
    target.btnChangeCountry = Utils.findRequiredViewAsType(source, R.id.btn_change_country, "field 'btnChangeCountry'", AppCompatButton.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", AppCompatButton.class);
  }

  @Override
  public final void unbind() {
    MenuListFragmentCopy target = this.target;
    // The local copy is taken and the field cleared before the views are nulled. A repeat call
    // finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
    target.container = null;
    target.clErrorContainer = null;
    target.ivItemNotFound = null;
    target.tvExplore = null;
    target.shimmerFrameLayout = null;
    target.noInternetView = null;
    target.btnChangeCountry = null;
    target.btnRetry = null;
  }
}
