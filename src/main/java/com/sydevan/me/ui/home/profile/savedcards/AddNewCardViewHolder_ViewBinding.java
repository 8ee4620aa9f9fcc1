/*
 * Fills and clears the three text-view fields of an AddNewCardViewHolder. The constructor finds
 * each view in the source hierarchy by id and checks its type. A missing or mistyped view fails
 * binding at once rather than leaving a null field. unbind() may run only once per binding.
 */
package com.sydevan.me.ui.home.profile.savedcards;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class AddNewCardViewHolder_ViewBinding implements Unbinder {
  public AddNewCardViewHolder target;

  public AddNewCardViewHolder_ViewBinding(AddNewCardViewHolder target, View source) {
    this.target = target;

    target.tvAddNewLabel = Utils.findRequiredViewAsType(source, R.id.tv_add_new_label, "field 'tvAddNewLabel'", AppCompatTextView.class);
    target.tvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", AppCompatTextView.class);
    target.tvExplore = Utils.findRequiredViewAsType(source, R.id.tv_explore, "field 'tvExplore'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    AddNewCardViewHolder target = this.target;
    // A second unbind() call finds target already null and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views makes any later unbind() fail at the check
    // above.
    this.target = null;

    target.tvAddNewLabel = null;
    target.tvOrderLabel = null;
    target.tvExplore = null;
  }
}
