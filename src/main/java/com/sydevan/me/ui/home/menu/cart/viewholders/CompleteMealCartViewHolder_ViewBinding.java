/*
 * Binds the nested RecyclerView and the add-on container of a CompleteMealCartViewHolder, and
 * nulls both on unbind. The holder sets up rvMore right after binding, so rv_more must exist in
 * its layout as a RecyclerView, or the lookup throws before that setup runs.
 */
package com.sydevan.me.ui.home.menu.cart.viewholders;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class CompleteMealCartViewHolder_ViewBinding implements Unbinder {
  public CompleteMealCartViewHolder target;

  public CompleteMealCartViewHolder_ViewBinding(CompleteMealCartViewHolder target, View source) {
    this.target = target;

    target.rvMore = Utils.findRequiredViewAsType(source, R.id.rv_more, "field 'rvMore'", RecyclerView.class);
    target.addonParent = Utils.findRequiredViewAsType(source, R.id.addon_parent, "field 'addonParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CompleteMealCartViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because target is null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMore = null;
    target.addonParent = null;
  }
}
