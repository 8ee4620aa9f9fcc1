/*
 * Fills the four view fields of a CompleteCartViewHolder from the views under source, and nulls
 * them on unbind. No listeners are attached here, because the holder's own constructor sets its
 * click listeners after binding. Each lookup throws if its id is missing or the view has the wrong
 * type.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sydevan.me.customComponent.ProductImageCardView;
import com.kfc.egypt.R;

public class CompleteCartViewHolder_ViewBinding implements Unbinder {
  public CompleteCartViewHolder target;

  public CompleteCartViewHolder_ViewBinding(CompleteCartViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", AppCompatTextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AppCompatTextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", AppCompatTextView.class);
    // The view under iv_pr_image must be a ProductImageCardView, since the holder calls loadImage
    // on it.
    target.ivPrImage = Utils.findRequiredViewAsType(source, R.id.iv_pr_image, "field 'ivPrImage'", ProductImageCardView.class);
  }

  @Override
  public void unbind() {
    CompleteCartViewHolder target = this.target;
    // A second unbind throws IllegalStateException, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvAdd = null;
    target.tvPrice = null;
    target.ivPrImage = null;
  }
}
