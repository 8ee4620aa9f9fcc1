/*
 * ButterKnife binding for BeveragesMenuViewHolder. The parent binding wires the shared row views
 * first, then this one looks up the FlexboxLayout fl. unbind clears fl before handing on to the
 * parent.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.kfc.egypt.R;

public class BeveragesMenuViewHolder_ViewBinding extends MenuViewHolder_ViewBinding {
  public BeveragesMenuViewHolder target2;

  public BeveragesMenuViewHolder_ViewBinding(BeveragesMenuViewHolder target2, View source) {
    super(target2, source);

    this.target2 = target2;

    // Throws an IllegalStateException if the layout has no R.id.fl view or that view is not a
    // FlexboxLayout.
    target2.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FlexboxLayout.class);
  }

  @Override
  public final void unbind() {
    BeveragesMenuViewHolder target2 = this.target2;
    // target2 is cleared on the first call, so a second unbind stops here before touching the
    // parent.
    if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target2.fl = null;

    super.unbind();
  }
}
