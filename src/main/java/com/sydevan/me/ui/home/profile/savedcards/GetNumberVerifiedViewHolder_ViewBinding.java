/*
 * Binds the three text views of a GetNumberVerifiedViewHolder by id with type checks, and nulls
 * them on unbind. A required view that is absent or of another class fails the binding at
 * construction time.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class GetNumberVerifiedViewHolder_ViewBinding implements Unbinder {
  public GetNumberVerifiedViewHolder target;

  public GetNumberVerifiedViewHolder_ViewBinding(GetNumberVerifiedViewHolder target, View source) {
    this.target = target;

    target.tvAddNewLabel = Utils.findRequiredViewAsType(source, R.id.tv_add_new_label, "field 'tvAddNewLabel'", AppCompatTextView.class);
    target.tvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", AppCompatTextView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    GetNumberVerifiedViewHolder target = this.target;
    // Only one unbind() per binding is allowed; a repeat throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddNewLabel = null;
    target.tvOrderLabel = null;
    target.tvExplore = null;
  }
}
