/*
 * Finds the three banner views in the source view and assigns them to the holder's fields, then
 * sets those fields to null on unbind. Each lookup throws if its view is missing or has the wrong
 * type, so the layout must contain image, tv_title and tv_end.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class BannerViewHolder_ViewBinding implements Unbinder {
  public BannerViewHolder target;

  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    target.ivItemImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivItemImage'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    BannerViewHolder target = this.target;
    // The first unbind sets target to null, so any later unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemImage = null;
    target.tvTitle = null;
    target.tvEnd = null;
  }
}
