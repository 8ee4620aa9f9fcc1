/*
 * ButterKnife binding for CommonMenuViewHolder, chained to MenuViewHolder_ViewBinding. The
 * constructor lets the parent bind the shared views, then looks up tv_customize and tv_add_on as
 * required AppCompatTextViews. unbind nulls these two fields before calling the parent's unbind. A
 * second unbind throws IllegalStateException, because target3 is cleared on the first call.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CommonMenuViewHolder_ViewBinding extends MenuViewHolder_ViewBinding {
  public CommonMenuViewHolder target3;

  public CommonMenuViewHolder_ViewBinding(CommonMenuViewHolder target3, View source) {
    super(target3, source);

    this.target3 = target3;

    target3.tvCustomize = Utils.findRequiredViewAsType(source, R.id.tv_customize, "field 'tvCustomize'", AppCompatTextView.class);
    target3.tvAddOn = Utils.findRequiredViewAsType(source, R.id.tv_add_on, "field 'tvAddOn'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    CommonMenuViewHolder target3 = this.target3;
    if (target3 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;

    target3.tvCustomize = null;
    target3.tvAddOn = null;

    super.unbind();
  }
}
