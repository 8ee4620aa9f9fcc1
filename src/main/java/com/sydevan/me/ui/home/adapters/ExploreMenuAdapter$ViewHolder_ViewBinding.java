/*
 * Connects an ExploreMenuAdapter.ViewHolder to the views of its item layout and later disconnects
 * them. The constructor finds six views by id in source and stores each one, cast to its field's
 * type, in the holder; a missing id makes findRequiredViewAsType fail. unbind() nulls all six
 * fields and clears target.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.kfc.egypt.R;

public class ExploreMenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuAdapter.ViewHolder target;

  @UiThread
  public ExploreMenuAdapter$ViewHolder_ViewBinding(ExploreMenuAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    // tvRibbonTitle and ivExclusive are required here even though bindMenuItem never updates them,
    // so the layout must still contain both ids.
    target.tvRibbonTitle = Utils.findRequiredViewAsType(source, R.id.tv_ribbon_title, "field 'tvRibbonTitle'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.shimmer = Utils.findRequiredViewAsType(source, R.id.shimmer, "field 'shimmer'", ShimmerFrameLayout.class);
    target.ivExclusive = Utils.findRequiredViewAsType(source, R.id.iv_exclusive, "field 'ivExclusive'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreMenuAdapter.ViewHolder target = this.target;
    // Throws on a repeated unbind() instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvRibbonTitle = null;
    target.container = null;
    target.shimmer = null;
    target.ivExclusive = null;
  }
}
