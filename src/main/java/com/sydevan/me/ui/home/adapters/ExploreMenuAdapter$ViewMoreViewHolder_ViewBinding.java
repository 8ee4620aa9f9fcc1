/*
 * Connects an ExploreMenuAdapter.ViewMoreViewHolder to the two views of its layout by id, failing
 * through findRequiredViewAsType when one is missing. unbind() nulls both fields and target, so a
 * second call throws IllegalStateException.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ExploreMenuAdapter$ViewMoreViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuAdapter.ViewMoreViewHolder target;

  @UiThread
  public ExploreMenuAdapter$ViewMoreViewHolder_ViewBinding(ExploreMenuAdapter.ViewMoreViewHolder target,
      View source) {
    this.target = target;

    target.tvViewMore = Utils.findRequiredViewAsType(source, R.id.tv_view_more, "field 'tvViewMore'", AppCompatTextView.class);
    // The holder's constructor attaches its click listener to this container right after binding,
    // so this id must resolve first.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExploreMenuAdapter.ViewMoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvViewMore = null;
    target.container = null;
  }
}
