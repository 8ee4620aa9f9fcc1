/*
 * Connects a BestSellerAdapter.ViewHolder to the views of its item layout and later disconnects
 * them. The constructor looks up six views by id in source. It casts each one to its field's
 * declared type and stores it in the holder. ButterKnife's findRequiredViewAsType fails when a
 * required id is absent or has another type. unbind() nulls those fields and drops the holder
 * reference, so an instance can be unbound only once.
 */
package com.sydevan.me.ui.home.adapters;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.google.android.material.card.MaterialCardView;
import com.kfc.egypt.R;

public class BestSellerAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BestSellerAdapter.ViewHolder target;

  @UiThread
  public BestSellerAdapter$ViewHolder_ViewBinding(BestSellerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ProductImageCardView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", AppCompatTextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", AppCompatTextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", MaterialCardView.class);
    target.tvPriceCombined = Utils.findRequiredViewAsType(source, R.id.tv_price_combined, "field 'tvPriceCombined'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BestSellerAdapter.ViewHolder target = this.target;
    // A second unbind() finds target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvOrder = null;
    target.container = null;
    target.tvPriceCombined = null;
  }
}
