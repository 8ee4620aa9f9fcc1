/*
 * ButterKnife-style binder that fills the three view fields of ExploreMenuUIViewHolder from the
 * item view and clears them on unbind.
 */
package com.sydevan.me.ui.home.viewholders;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class ExploreMenuUIViewHolder_ViewBinding implements Unbinder {
  public ExploreMenuUIViewHolder target;

  public ExploreMenuUIViewHolder_ViewBinding(ExploreMenuUIViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at construction if the layout lacks the id or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", AppCompatTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override public final void unbind() {
    ExploreMenuUIViewHolder target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEnd = null;
    target.rv = null;
  }
}
