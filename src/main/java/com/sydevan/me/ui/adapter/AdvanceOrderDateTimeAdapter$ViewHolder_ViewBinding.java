/*
 * Binds the three views of an advance-order date row into the holder's fields by resource id, and
 * clears them again in unbind. The constructor runs first. unbind may run only once: after it the
 * target reference is null, and a second call throws IllegalStateException.
 */
package com.sydevan.me.ui.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kfc.egypt.R;

public class AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding implements Unbinder {

  public AdvanceOrderDateTimeAdapter.ViewHolder target;

  @UiThread
  public AdvanceOrderDateTimeAdapter$ViewHolder_ViewBinding(AdvanceOrderDateTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup throws if the id is missing or the view has another type, so a
    // mismatched row layout fails when the holder is created rather than later during binding.
    target.consDateView = Utils.findRequiredViewAsType(source, R.id.cons_date_view, "field 'consDateView'", ConstraintLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", AppCompatTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", AppCompatTextView.class);
  }

  @Override
  public final void unbind() {
    AdvanceOrderDateTimeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields are nulled is what makes a repeated unbind hit the
    // already-cleared check.
    this.target = null;

    target.consDateView = null;
    target.tvDay = null;
    target.tvDate = null;
  }
}
